// Stands in for the payment (billing) service that the pay screens hand a payment to. It is plain:
// it moves no money and answers "unpaid", unless test code has set it to answer "paid".
package com.bradatix.pay;

/**
 * Takes the figures of one payment and answers whether it was paid.
 */
public class PayClient {

    private static volatile boolean answerPaid = false;

    /** For tests only: makes every later payment answer paid (true) or unpaid (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Hands over one payment: the order (or recharge) it pays and the amount to pay.
     *
     * @return true when the payment was made, false when it was not completed
     */
    public static boolean pay(String orderId, String amount) {
        return answerPaid;
    }
}
