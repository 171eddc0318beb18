/*
 * Sets up the dependency container and the parenting repository at startup, then creates and
 * registers a WeChat API handle that other code reads through getApi.
 */
package cr.collectivetech.cn;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cr.collectivetech.cn.injection.Injection;

public class CrApplication extends Application {

    private IWXAPI mApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Injection.init(this);
        Injection.provideParentingRepository();
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getApi() {
        return mApi;
    }
}
