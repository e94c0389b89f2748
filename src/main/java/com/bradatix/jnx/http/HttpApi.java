/*
 * Declares the backend endpoints as a Retrofit interface; RetrofitUtil turns it into a proxy whose
 * paths resolve against Constant.BASE_URL. Methods marked @FormUrlEncoded with @POST send their
 * map as a form body, while the @GET methods and the POST for indent/removeIndent put their map in
 * the query string. Most calls return BaseModel, which callers check with isSuccess, getCode and
 * getMessage, and a few return their own model types. Nothing is sent until the returned Call is
 * executed or enqueued, as the order fragment does with selectMyIndentList.
 */
package com.bradatix.jnx.http;

import com.bradatix.jnx.http.model.JnxCity;
import com.bradatix.jnx.http.model.JnxDeliveryModel;
import com.bradatix.jnx.http.model.JnxDistricts;
import com.bradatix.jnx.http.model.JnxPhone;
import com.bradatix.jnx.http.model.JnxProvinces;
import com.bradatix.jnx.http.model.QRCodeModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.http.response.BaseModel1;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HttpApi {

    //密码登录
    @FormUrlEncoded
    @POST("user/doLogin")
    Call<BaseModel> doLogin(@FieldMap Map<String, String> params);

    //查询版本更新
    @GET("system/getVersion")
    Call<BaseModel> getVersion(@QueryMap Map<String, String> parameter);

    //注册
    @FormUrlEncoded
    @POST("user/regist")
    Call<BaseModel> regist(@FieldMap Map<String, String> parameter);

    //发送验证码
    @FormUrlEncoded
    @POST("user/sendCode")
    Call<BaseModel> sendCode(@FieldMap Map<String, String> parameter);

    //重置密码
    @FormUrlEncoded
    @POST("user/resetPwd")
    Call<BaseModel> resetPwd(@FieldMap Map<String, String> parameter);

    //修改支付密码（原密码方式）
    @FormUrlEncoded
    @POST("user/changePaypwdByOri")
    Call<BaseModel> changePaypwdByOri(@FieldMap Map<String, String> parameter);

    //修改支付密码（验证码方式）
    @FormUrlEncoded
    @POST("user/changePaypwdByCode")
    Call<BaseModel> changePaypwdByCode(@FieldMap Map<String, String> parameter);

    //找回密码
    @FormUrlEncoded
    @POST("user/findPwd")
    Call<BaseModel> findPwd(@FieldMap Map<String, String> parameter);

    //获取启动页信息
    @GET("startPage/getStartPageInfo")
    Call<BaseModel> getStartPageInfo(@QueryMap Map<String, String> parameter);

    //查看我的二维码
    @GET("user/myQRCode")
    Call<QRCodeModel> myQRCode(@QueryMap Map<String, String> parameter);

    //我的钱包
    @GET("wallet/myWallet")
    Call<BaseModel> myWallet(@QueryMap Map<String, String>parameter);

    //查询配送方式
    @GET("delivery/queryDelivery")
    Call<JnxDeliveryModel> queryDelivery(@QueryMap Map<String, String>parameter);

    //预插入积分充值
    @GET("recharge/preInsertIntegralRecharge")
    Call<BaseModel> preInsertIntegralRecharge(@QueryMap Map<String, String>parameter);

    //积分充值预支付
    @GET("recharge/prePayIntegralRecharge")
    Call<BaseModel> prePayIntegralRecharge(@QueryMap Map<String, String>parameter);

    /**
     * Query-string lookup that returns JnxPhone instead of BaseModel.
     */
    @GET("user/getUserByCode")
    Call<JnxPhone> getUserByCode(@QueryMap Map<String, String>parameter);

    /**
     * getPro, getCity and getDis are form POSTs, each returning its own model type rather than
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("system/getPro")
    Call<JnxProvinces> getPro(@FieldMap Map<String, String>parameter);

    @FormUrlEncoded
    @POST("system/getCity")
    Call<JnxCity> getCity(@FieldMap Map<String, String>parameter);

    @FormUrlEncoded
    @POST("system/getDis")
    Call<JnxDistricts> getDis(@FieldMap Map<String, String>parameter);

    /**
     * Listing and deleting addresses both use GET, so the delete also sends its parameters in the
     * URL.
     */
    @GET("shoppingAdress/getAddressList")
    Call<BaseModel> getAddressList(@QueryMap Map<String, String>parameter);

    @GET("shoppingAdress/deleteShoppingAdress")
    Call<BaseModel> deleteShoppingAdress(@QueryMap Map<String,String>parameter);

    /**
     * Saving an address is a form POST, so its fields travel in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("shoppingAdress/updateAndAddAddress")
    Call<BaseModel> updateAndAddAddress(@FieldMap Map<String,String>parameter);

    //查询我的订单
    @GET("user/selectMyIndentList")
    Call<BaseModel> selectMyIndentList(@QueryMap Map<String, String> parameter);

    //查询我的信息
    @GET("user/getUserInfo")
    Call<BaseModel> getUserInfo(@QueryMap Map<String,String>parameter);

    /**
     * Query-string GET returning the generic BaseModel, like the remaining indent and serveindent
     * calls below.
     */
    @GET("indent/prePayIndent")
    Call<BaseModel> prePayIndent(@QueryMap Map<String, String> parameter);

    //    查询系统设置信息
    @GET("system/selectSystemSetByCode")
    Call<BaseModel> selectSystemSetByCode(@QueryMap Map<String, String> parameter);

    @GET("serveindentsplit/preInsertServeIndentSplit")
    Call<BaseModel> preInsertServeIndentSplit(@QueryMap Map<String, String> parameter);

    @GET("serveindent/prePayServeIndent")
    Call<BaseModel> prePayServeIndent(@QueryMap Map<String, String> parameter);

    @GET("serveindent/selectPayServeIndentInfo")
    Call<BaseModel> selectPayServeIndentInfo(@QueryMap Map<String, String> parameter);

    @GET("indent/selectOneIndentDetail")
    Call<BaseModel> selectOneIndentDetail(@QueryMap Map<String, String> parameter);

    /**
     * Paths ending in .do are resolved against the base URL unchanged, like any other relative
     * path.
     */
    @GET("indent/cancelIndent.do")
    Call<BaseModel> cancelIndent(@QueryMap Map<String,String>parameter);

    //删除订单
    @POST("indent/removeIndent")
    Call<BaseModel> delIndent(@QueryMap Map<String,String>parameter);

    @GET("indent/receiptIndent.do")
    Call<BaseModel> receiptIndent(@QueryMap Map<String,String>parameter);

    @GET("indent/remind")
    Call<BaseModel> remindIndent(@QueryMap Map<String,String> params);

    //专题列表
    @GET("goods/selectGoodsListBySpecialid")
    Call<BaseModel> selectGoodsListBySpecialid(@QueryMap Map<String, String> parameter);


    //金币兑积分
    @GET("integralrecord/goldExchangeIntegral")
    Call<BaseModel> goldExchangeIntegral(@QueryMap Map<String, String> parameter);


    //积分赠送
    @GET("integralrecord/giveIntegral")
    Call<BaseModel> giveIntegral(@QueryMap Map<String, String> parameter);


    //代理日志
    @GET("serveuser/earningslist")
    Call<BaseModel1> earningslist(@QueryMap Map<String, String> parameter);

    //申请提现
    @GET("withdraw/applyWithdraw")
    Call<BaseModel> applyWithdraw(@QueryMap Map<String, String> parameter);

}
