/*
 * Declares the server's endpoints as a Retrofit 1 interface; ApiServiceSupport.build() turns it
 * into a proxy whose relative paths are resolved against the configured endpoint. Every method
 * returns void and takes a WrapperCallback last, so calls run asynchronously and the result
 * arrives in that callback, which inspects the code field of the parsed bean. Every request is a
 * POST, yet most arguments travel as @Query parameters in the URL; only methods marked
 * @FormUrlEncoded send @Field values, mostly passwords, in the form body. Retrofit 1 leaves out
 * query and field parameters whose value is null.
 */
package com.fenrimex.team.beeshare.Api;

import com.fenrimex.team.beeshare.bean.AboutDao;
import com.fenrimex.team.beeshare.bean.AddressListDao;
import com.fenrimex.team.beeshare.bean.CategoryDao;
import com.fenrimex.team.beeshare.bean.CategorysDao;
import com.fenrimex.team.beeshare.bean.GoodDao;
import com.fenrimex.team.beeshare.bean.InComeDao;
import com.fenrimex.team.beeshare.bean.InlistDao;
import com.fenrimex.team.beeshare.bean.LoginDao;
import com.fenrimex.team.beeshare.bean.MainDao;
import com.fenrimex.team.beeshare.bean.MonthShouyiDao;
import com.fenrimex.team.beeshare.bean.None;
import com.fenrimex.team.beeshare.bean.OrderByDao;
import com.fenrimex.team.beeshare.bean.OrderDao;
import com.fenrimex.team.beeshare.bean.OrderDetailsDao;
import com.fenrimex.team.beeshare.bean.ShareDao;
import com.fenrimex.team.beeshare.bean.StarListDao;
import com.fenrimex.team.beeshare.bean.TiXianActionDao;
import com.fenrimex.team.beeshare.bean.TiXianDao;
import com.fenrimex.team.beeshare.bean.UpdateDao;
import com.fenrimex.team.beeshare.bean.UserDao;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

public interface UserAction {
    //登录
    @FormUrlEncoded
    @POST("/app/login")
    void Login(@Query("mobile") String mobile,
               @Field("pwd") String password,
               WrapperCallback<LoginDao> callback);

    //注册
    @FormUrlEncoded
    @POST("/app/register")
    void Register(@Query("mobile") String mobile,
                  @Query("code") String code,
                  @Field("pwd") String pwd,
                  WrapperCallback<None> callback);

    //忘记密码和修改密码
    @FormUrlEncoded
    @POST("/app/forgot")
    void Forgot(@Query("mobile") String mobile,
                @Query("code") String code,
                @Field("pwd") String pwd,
                @Field("oldpwd") String oldpwd,
                @Query("type") String type,
                WrapperCallback<None> callback);

    //短信验证码发送
    @POST("/app/code")
    void Code(@Query("mobile") String mobile,
              @Query("type") String type,
              WrapperCallback<None> callback);

    //获取地址列表
    @POST("/app/addlist")
    void AddressList(WrapperCallback<AddressListDao> callback);

    //修改地址
    @POST("/app/addedit")
    void EditAddress(@Query("consignee") String consignee,
                     @Query("mobile") String mobile,
                     @Query("province") String province,
                     @Query("city") String city,
                     @Query("district") String district,
                     @Query("address") String address,
                     @Query("address_id") String id,
                     WrapperCallback<AddressListDao> callback);

    //添加地址
    @POST("/app/addcreate")
    void AddAddress(@Query("consignee") String consignee,
                    @Query("mobile") String mobile,
                    @Query("province") String province,
                    @Query("city") String city,
                    @Query("district") String district,
                    @Query("address") String address,
                    WrapperCallback<AddressListDao> callback);

    //删除地址
    @POST("/app/adddelete")
    void Delete(@Query("address_id") String id,
                WrapperCallback<AddressListDao> callback);

    //设置默认
    @POST("/app/adddefult")
    void setMRDZ(@Query("address_id") String id,
                 WrapperCallback<AddressListDao> callback);

    //微信登陆
    @POST("/app/wxlogin")
    void wxlogin(@Query("open_id") String open_id,
                 @Query("alias") String alias,
                 @Query("img") String img,
                 @Query("device") String device,
                 WrapperCallback<LoginDao> callback);

    //获取首页分类
    @POST("/app/category")
    void MainCategory(WrapperCallback<CategoryDao> callback);

    //通过分类获取商品
    @POST("/app/goods")
    void Category(@Query("cat_id") String id,
                  WrapperCallback<CategorysDao> callback);

    //获取首页列表
    @POST("/app/mission")
    void MissionList(@Query("province") String province,
                     @Query("city") String city,
                     @Query("district") String district,
                     @Query("page") int page,
                     WrapperCallback<MainDao> callback);

    //获取商品信息
    @POST("/app/gdetail")
    void GoodDetail(@Query("goods_id") String goods_id,
                    WrapperCallback<GoodDao> callback);

    //支付商品

    @FormUrlEncoded
    @POST("/app/submit")
    void payGood(@Query("goods_id") String goods_id,
                 @Query("goods_count") String goods_count,
                 @Query("remark") String remark,
                 @Query("shipping_id") String shipping_id,
                 @Field("pay_pwd") String pay_pwd,
                 WrapperCallback<ShareDao> callback);

    //我的支付订单

    @POST("/app/orders")
    void Orders(@Query("status") String status,
                @Query("page") String page,
                WrapperCallback<OrderDao> callback);

    //获取订单详情
    @POST("/app/detail")
    void Detail(@Query("order_id") String order_id,
                WrapperCallback<OrderDetailsDao> callback);

    //当前用户收益
    @POST("/app/income")
    void Income(WrapperCallback<InComeDao> callback);

    //参与排名信息
    @POST("/app/rank")
    void Rank(@Query("page") String page,
              WrapperCallback<OrderByDao> callback);

    //修改个人信息
    @POST("/app/update")
    void userUpdate(@QueryMap Map<String, String> params,
                    WrapperCallback<UserDao> callback);

    @Multipart
    @POST("/app/update")
    void userUpdateImg(@Part("img") TypedFile img,
                       WrapperCallback<UserDao> callback);

    //月收入列表
    @POST("/app/inmlist")
    void Inmlist(@Query("page") String page,
                 WrapperCallback<MonthShouyiDao> callback);

    //某月收入列表
    @POST("/app/inlist")
    void Inlist(@Query("month") String month,
                @Query("page") String page,
                WrapperCallback<InlistDao> callback);

    //提现记录
    @POST("/app/outlist")
    void Outlist(@Query("page") String page,
                 WrapperCallback<TiXianDao> callback);

    //申请提现
    @FormUrlEncoded
    @POST("/app/extract")
    void Extract(@Query("money") String money,
                 @Field("pwd") String pwd,
                 WrapperCallback<TiXianActionDao> callback);

    //绑定支付宝
    @POST("/app/bindingAlipay")
    void BindingAlipay(@Query("name") String name,
                       @Query("alipay_account") String alipay_account,
                       @Query("code") String code,
                       WrapperCallback<None> callback);

    //设置分享
    @POST("/app/submit")
    void submit(@Query("gender") String gender,
                @Query("age") String age,
                @Query("industry") String industry,
                @Query("position") String position,
                @Query("living") String living,
                @Query("travel") String travel,
                @Query("education") String education,
                @Query("marriage") String marriage,
                @Query("income") String income,
                @Query("children") String children,
                @Query("shopping") String shopping,
                @Query("financial") String financial,
                @Query("type") String type,
                WrapperCallback<None> callback);

    //版本更新
    @POST("/app/version")
    void appVersion(WrapperCallback<UpdateDao> callback);

    //关于我们
    @POST("/app/about")
    void about(WrapperCallback<AboutDao> callback);

    //意见反馈
    @POST("/app/advise")
    void advise(@Query("content") String content,
                WrapperCallback<None> callback);

    //收藏列表
    @POST("/app/collectlist")
    void collectlist(WrapperCallback<StarListDao> callback);

    //收藏
    @POST("/app/collect")
    void collect(@Query("object_id") String object_id,
                 WrapperCallback<None> callback);

    //取消收藏
    @POST("/app/collectdel")
    void collectdel(@Query("object_id") String object_id,
                    WrapperCallback<None> callback);

    /**
     * Combines three parameter sources: each entry of params and the pay_pwd field go into the
     * form-encoded body, while code goes into the URL. If params also holds a "pay_pwd" key, the
     * body carries that name twice.
     */
    @FormUrlEncoded
    @POST("/app/paypwd")
    void paypwd(@FieldMap Map<String, String> params,
                @Field("pay_pwd") String pwd,
                @Query("code") String code,
                WrapperCallback<None> callback);

    //分享
    @POST("/app/share")
    void share(@Query("mission_id") String mission_id,
               @Query("type") String type,
               WrapperCallback<ShareDao> callback);
}
