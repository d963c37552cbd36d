/*
 * Drives account sign-in for a screen whose subclass supplies the top bar and reacts to a
 * successful login. Password login posts the credentials to the app server. WeChat and Huawei
 * sign-in first get a third-party identity, then call register with that identity's openId as both
 * username and password, and register falls back to password login when the account already
 * exists. Every success path saves the user through UserManager, may open the VIP center, returns
 * RESULT_OK and finishes. initView must run during creation, before any login method, because it
 * registers the result launchers that later steps use.
 */
package com.bz.ziti.diy.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bz.ziti.diy.App
import com.bz.ziti.diy.common.AppConfig
import com.bz.ziti.diy.common.PasswordEncryptor
import com.bz.ziti.diy.common.UserManager
import com.bz.ziti.diy.common.WechatApiHelper
import com.bz.ziti.diy.ad.AdConfig
import com.bz.ziti.diy.base.BaseActivity
import com.bz.ziti.diy.loginAndVip.model.ApiModel
import com.bz.ziti.diy.loginAndVip.wechatpay.WechatLoginModel
import com.bz.ziti.diy.loginAndVip.wechatpay.WechatUserInfo
import com.bz.ziti.diy.util.click.ViewClickHelper
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.qmuiteam.qmui.util.QMUIDeviceHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.litepal.R
import rxhttp.wrapper.param.RxHttp

/**
 * Subclasses implement getTopBar and onLoginSuccess, call initView, then start loginWithPassword,
 * register, loginWithWechat or loginWithHuawei from their own views.
 */
@SuppressLint("SetTextI18n")
abstract class LoginBaseActivity:BaseActivity() {

    //是否购买
    protected var buyFlag = false
        private set

    //华为登录的跳转
    private lateinit var huaweiLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * Subclasses launch other screens through this launcher; a RESULT_OK from them is passed on
     * and closes this screen too.
     */
    protected lateinit var otherLoginLauncher: ActivityResultLauncher<Intent>

    /**
     * 页面的顶部标题栏
     */
    protected abstract fun getTopBar():QMUITopBarLayout


    override fun isImmersive(): Boolean {
        return true
    }

    protected fun initView(){
        //返回的点击事件
        val backIconView = getTopBar().addLeftBackImageButton()
        // The back button closes the screen through ClickThrottleListener, so a tap within 200 ms
        // of the previous accepted tap is ignored.
        backIconView.setOnClickListener(ClickThrottleListener(backIconView,200,this))
        getTopBar().e(0)

        // Reads the caller's isBuy extra, keeping the current value of false when the extra is
        // absent; when true, a login that leaves the user without VIP opens the VIP center.
        buyFlag = intent.getBooleanExtra("isBuy", buyFlag)


        //华为登录
        val huaweiLoginView = findViewById<View>(com.okaiu.tzbij.aio.R.id.login_huawei)
        // The Huawei button is shown only when the ad configuration enables Huawei and the device
        // is a Huawei device.
        val hasHuawei = AdConfig.isHuaweiEnabled() && QMUIDeviceHelper.isHuawei()
        huaweiLoginView.visibility = if (hasHuawei) View.VISIBLE else View.GONE
        // Registered here rather than in loginWithHuawei because AndroidX requires result
        // launchers to be registered before the activity is started.
        huaweiLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result without data is dropped without showing any tip.
            if (it.data == null) {
                return@registerForActivityResult
            }
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(it.data)
            if (authAccountTask.isSuccessful) {
                val huaweiAccount = authAccountTask.result
                loginWithHuaweiAccount(huaweiAccount)
            } else {
                val exception = authAccountTask.exception as ApiException
                // The tip appends the text that AppConfig maps from the HMS status code.
                showErrorTip(getTopBar(),"华为账号登录失败\n" + AppConfig.getErrorMessage(exception.statusCode))
            }
        }

        //没有配置id
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            val loginWechatView = findViewById<View>(com.okaiu.tzbij.aio.R.id.login_wechat)
            loginWechatView.visibility = View.GONE
        }else{
            val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
        }
        otherLoginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    //获得 登录的回调
    protected abstract fun onLoginSuccess()


   /**
    * Sends the encrypted password with the app id, app name and package name. On code 200 it runs
    * onLoginSuccess, saves the returned user with the encrypted password attached and closes with
    * RESULT_OK; otherwise it shows the server message, or a generic network tip when that message
    * is empty.
    */
   protected fun loginWithPassword(name:String,pwd:String,loginType:String){
       val encryptPW = PasswordEncryptor.encrypt(pwd)
       RxHttp.postForm("api/dologin")
           .add("appid", AppConfig.appId)
           .add("username", name)
           .add("pwd", encryptPW)
           .add("loginType", loginType)
           .add("appname", getString(R.string.app_name))
           .add("packageName",App.getInstance().packageName)
           .asClass(ApiModel::class.java)
           .to(RxLife.toMain(this))
           .subscribe(
               {
                   // Loading is hidden first on every outcome, including when register falls back
                   // here, because register leaves the indicator up in that case.
                   hideLoading()
                   if (it.code == 200) {
                       // The subclass callback runs before UserManager receives the new user,
                       // which is saved a few lines below.
                       onLoginSuccess()
                       val mToast: Toast = Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT)
                       mToast.show()
                       val loginUser = it.obj
                       loginUser.setPassword(encryptPW)
                       UserManager.getInstance().saveUser(loginUser)
                       // The VIP check runs after saveUser, so it looks at the user the server
                       // just returned.
                       if (buyFlag) {
                           if (!UserManager.getInstance().isVip()) {
                               VipCenterActivity.start(mContext)
                           }
                       }
                       setResult(RESULT_OK)
                       finish()
                   } else {
                       //登录接口 有错误提示就使用错误提示
                       if (TextUtils.isEmpty(it.msg)) {
                           showErrorTip(getTopBar(),"网络异常，请重试！")
                       } else {
                           showErrorTip(getTopBar(),it.msg)
                       }
                   }
               },
               {
                   hideLoading()
                   showErrorTip(getTopBar(),"登录失败")
               }
           )
    }

    /**
     * Registers with the same form as password login plus a nickname. Code 200 finishes exactly
     * like a password login, and code 1 retries through loginWithPassword with the raw password,
     * which that method encrypts itself.
     */
    protected fun register(nick:String,name:String,pwd:String,loginType:String){
        val encryptedPwd = PasswordEncryptor.encrypt(pwd)
        RxHttp.postForm("api/doRegister")
            .add("appid",AppConfig.appId)
            .add("username",name)
            .add("pwd",encryptedPwd)
            .add("loginType",loginType) //loginType 微信是2，华为是4
            .add("nickName",nick)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                {
                    if (it.code == 200) {
                        hideLoading()
                        onLoginSuccess()
                        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show()
                        val loginUser = it.obj
                        loginUser.setPassword(encryptedPwd)
                        UserManager.getInstance().saveUser(loginUser)
                        if (buyFlag) {
                            if (!UserManager.getInstance().isVip()) {
                                VipCenterActivity.start(mContext)
                            }
                        }
                        setResult(RESULT_OK)
                        finish()
                    } else if (it.code == 1) {
                        //注册接口已经注册
                        this.loginWithPassword(name,pwd,loginType)
                    } else {
                        // Loading is hidden here only on failure; on code 1 it stays visible until
                        // loginWithPassword gets its response.
                        hideLoading()
                        //登录接口 有错误提示就使用错误提示
                        if (TextUtils.isEmpty(it.msg)) {
                            showErrorTip(getTopBar(),"网络异常，请重试！")
                        } else {
                            showErrorTip(getTopBar(),it.msg)
                        }
                    }
                },
                {
                    hideLoading()
                    showErrorTip(getTopBar(),"网络异常，请重试！")
                }
            )
    }


    /**
     * 微信登录后续 流程
     */
    private fun requestWechatToken(code: String) {
        // The loading shown here stays up through the user-info request and register, and is
        // hidden by whichever step fails or by the final login response.
        showLoading("正在登录")
        val wechatTokenUrl = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code
        )
        // Exchanges the authorization code from the WeChat SDK for an openid and access token,
        // then passes both on to fetch the profile.
        RxHttp.get(wechatTokenUrl)
            .asClass(WechatLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { wechatLoginModel ->
                    val openId = wechatLoginModel.openid
                    val accessToken = wechatLoginModel.access_token
                    requestWechatUserInfo(openId, accessToken)
                },
                {
                    hideLoading()
                    showErrorTip(getTopBar(),"登录失败，请重试")
                }
            )
    }

    /**
     * 获取微信 用户信息
     */
    private fun requestWechatUserInfo(openId: String, accessToken: String) {
        val wechatUserInfoUrl = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            accessToken, openId
        )
        // WeChat reports errors inside a successful response, so a non-empty errcode is treated as
        // failure. Otherwise the nickname and openid go to register with login type 2, and the
        // openid serves as both username and password.
        RxHttp.get(wechatUserInfoUrl)
            .asClass(WechatUserInfo::class.java).to(RxLife.toMain(this))
            .subscribe(
                { wechatUserInfo ->

                    if (wechatUserInfo.errcode.isNullOrEmpty()) {
                        //在这里打通接口
                        val nickName = wechatUserInfo.nickname
                        val openId1 = wechatUserInfo.openid
                        register(nickName,openId1,openId1,"2")
                    } else {
                        hideLoading()
                        showErrorTip(getTopBar(),"登录失败，请重试")
                    }
                },
                {
                    hideLoading()
                    showErrorTip(getTopBar(),"登录失败，请重试")
                }
            )
    }

    /**
     * 华为账户登录 后续工作
     */
    private fun loginWithHuaweiAccount( huaweiAccount: AuthAccount) {
        // The HMS display name becomes the nickname and the openId serves as both username and
        // password, so a repeat sign-in gets code 1 in register and turns into a password login.
        showLoading("正在登录")
        val huaweiName = huaweiAccount.displayName
        val openId = huaweiAccount.openId
        register(huaweiName,openId,openId,"4")

    }

    protected fun loginWithWechat(){
        // The selected state of the agreement image acts as the consent checkbox; nothing is sent
        // until it is selected.
        val policyCheckBox = findViewById<ImageView>(com.okaiu.tzbij.aio.R.id.login_policy_agree)
        if (!policyCheckBox.isSelected) {
            showErrorTip(getTopBar(),"请阅读并同意隐私政策和用户协议")
            return
        }
        // The SDK is registered again before each attempt; only onSuccess continues the flow,
        // passing on the authorization code it receives.
        WechatApiHelper.register(this, "YOUR_WECHAT_APP_ID")
        WechatApiHelper.getInstance().login(object : WechatApiHelper.LoginCallback {
            override fun onFailure() {
                showErrorTip(getTopBar(),"登录失败")
            }

            override fun onCancel() {
                showErrorTip(getTopBar(),"用户取消")
            }

            override fun onSuccess(code: String) {
                requestWechatToken(code)
            }
        })
    }

    protected fun loginWithHuawei(){
        val policyCheckBox = findViewById<ImageView>(com.okaiu.tzbij.aio.R.id.login_policy_agree)
        if (!policyCheckBox.isSelected) {
            showErrorTip(getTopBar(),"请阅读并同意隐私政策和用户协议")
            return
        }
        //先静默登录
        val authParams =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
        // Silent sign-in is tried first, so an account that was authorized before logs in without
        // any sign-in screen.
        val authService = AccountAuthManager.getService(this, authParams)
        val task = authService.silentSignIn()
        task.addOnSuccessListener {
            loginWithHuaweiAccount(it)
        }
        // Only an ApiException opens the interactive sign-in screen, launched full screen through
        // huaweiLoginLauncher, whose result reaches loginWithHuaweiAccount; any other exception
        // ends with a tip.
        task.addOnFailureListener { e ->

            if (e is ApiException) {
                //静默登录失败，去请求登录
                val mIntent = authService.signInIntent
                mIntent.putExtra("intent.extra.isfullscreen", true)
                huaweiLoginLauncher.launch(mIntent)
            } else {

                //登录异常
                showErrorTip(getTopBar(),"华为账号登录失败")
            }
        }
    }


    /**
     * Closes the activity on a click, but only if more than intervalMillis have passed since the
     * last accepted click recorded for targetView. With 200 ms and a last click at 1000, a click
     * at 1150 is ignored and one at 1250 finishes; Checkable views always fire.
     */
    class ClickThrottleListener(private val targetView:View,private val intervalMillis: Long,private val activity:LoginBaseActivity): View.OnClickListener{

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastTime =  ViewClickHelper.getLastClickTime(targetView)
            val shouldFire = (currentTime - lastTime) > intervalMillis || targetView  is Checkable
            if (shouldFire) {
                // The time is stored only when the click fires, so ignored taps do not extend the
                // wait.
                ViewClickHelper.setLastClickTime(targetView, currentTime)
                activity.finish()
            }
        }
    }

}
