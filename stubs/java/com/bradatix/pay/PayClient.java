// Stands in for the payment (billing) service that the pay screens hand a payment to. It is plain:
// it moves no money and always answers "unpaid".
package com.bradatix.pay;

/**
 * Takes the figures of one payment and answers whether it was paid.
 */
public class PayClient {

    /**
     * Hands over one payment: the order (or recharge) it pays and the amount to pay.
     *
     * @return true when the payment was made, false when it was not completed
     */
    public static boolean pay(String orderId, String amount) {
        return false;
    }
}
