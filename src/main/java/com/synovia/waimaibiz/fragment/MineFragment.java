/*
 * Shows the merchant's own-account page. After binding its views, it displays the printer
 * connection state, the toggles persisted in Hawk under "auto" and "auto_receive", the screen-on
 * toggle kept on MyApplication, the app version, and shop info fetched from the server. onResume
 * refreshes the printer label and, only while the fragment is not hidden, re-wires the toggles and
 * requests shop info. Taps on the rows open settings screens, trigger an update check, log out, or
 * open a sheet for switching the open/closed status. Each network call goes through
 * HttpRequestUtil with a callback that updates views, shows a toast on failure, or returns to
 * login.
 */
package com.synovia.waimaibiz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.orhanobut.hawk.Hawk;
import com.synovia.waimaibiz.MyApplication;
import com.synovia.waimaibiz.R;
import com.synovia.waimaibiz.activity.BaseActivity;
import com.synovia.waimaibiz.activity.IdentifyWebViewActivity;
import com.synovia.waimaibiz.activity.MainActivity;
import com.synovia.waimaibiz.activity.MessageManagerActivity;
import com.synovia.waimaibiz.activity.MessageSetActivity;
import com.synovia.waimaibiz.activity.PrintNewSetActivity;
import com.synovia.waimaibiz.activity.ShopBasicInfoActivity;
import com.synovia.waimaibiz.model.Api;
import com.synovia.waimaibiz.utils.ProgressDialogUtil;
import com.synovia.waimaibiz.utils.Utils;
import com.synovia.waimaibiz.widget.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tb_set)
    ToggleButton tbSet;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_message_show)
    ImageView ivMessageShow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Updated by onHiddenChanged and checked in onResume, so a hidden instance skips the toggle
     * setup and the server reload.
     */
    boolean isVisible = true;
    @BindView(R.id.tb_auto_receive)
    ToggleButton tbAutoReceive;
    @BindView(R.id.tb_sereen_long_light)
    ToggleButton tbScreenLongLight;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Both flags are refreshed from Hawk on every printerStatus call and are read only there.
     */
    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    /**
     * JPush registration id, captured when the view is created and sent in the logout body.
     */
    private String registrationID;
    /**
     * Held weakly so the logout callback does not keep the attached context alive; push is stopped
     * only if the context is still reachable.
     */
    private WeakReference<Context> contextWeakReference;
    private String mDownUrl;
    private String mVersion;
    private String mBizInfo;
    private MyApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Must come before any view access below; it also attaches onCheckChanged to the
        // screen-light toggle.
        ButterKnife.bind(this, view);
        registrationID = JPushInterface.getRegistrationID(getContext());
        // Must be assigned before the toggle is restored: if the stored value differs from the
        // toggle's current state, setChecked fires onCheckChanged, which writes to application.
        application = (MyApplication) getContext().getApplicationContext();
        tbScreenLongLight.setChecked(application.keepScreenLongLight);
        return view;
    }

    //屏幕常亮
    @OnCheckedChanged(R.id.tb_sereen_long_light)
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        // Stored on the application object so the setting outlives this fragment;
        // BaseActivity.keepScreenLongLight is then called to act on it.
        application.keepScreenLongLight = isChecked;
        // Only a BaseActivity host is notified; with any other host, only the stored flag changes.
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            baseActivity.keepScreenLongLight();
        }
        if (!isChecked) {
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here so the logout callback can later check whether the context is still alive.
        contextWeakReference = new WeakReference<>(context);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The printer label is refreshed on every visibility change, whether the fragment is being
        // hidden or shown.
        isVisible = !hidden;
        printerStatus();
    }

    /**
     * 打印机的连接状态
     */
    private void printerStatus() {
        // 获得打印机的状态
        bluSelected = Hawk.get("blu", false);
        // When nothing is stored, the defaults are both flags false and connect "no", which leads
        // to 未连接.
        cloudSelected = Hawk.get("cloud", false);
        String connectStatus = Hawk.get("connect", "no");
        Log.e("ContentValues", "bluSelected: " + bluSelected);
        Log.e("ContentValues", "printerStatus: " + cloudSelected);
        Log.e("ContentValues", "connectStatus: " + connectStatus);
        // The label reads 已连接 when cloud is selected, or when Bluetooth is selected and connect is
        // anything other than "no". For example, blu=true, connect="no", cloud=false gives 未连接,
        // and blu=false, cloud=true gives 已连接.
        if (bluSelected) {
            if ("no".equals(connectStatus)) {
                if (cloudSelected) {
                    tvConnect.setText("已连接");
                } else {
                    tvConnect.setText("未连接");
                }
            } else {
                tvConnect.setText("已连接");
            }
        } else {
            if (cloudSelected) {
                tvConnect.setText("已连接");
            } else {
                tvConnect.setText("未连接");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The printer label is refreshed on every resume, but initData runs only while the
        // fragment is not hidden.
        printerStatus();
        if (isVisible) {
            initData();
        }
    }

    private void initData() {
        // The listener is attached before setChecked, so restoring the stored value may fire it
        // and write that same value back to Hawk.
        tbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto", isChecked);
            }
        });
        // Defaults to off when the key has never been written; the same default applies to
        // auto_receive below.
        boolean auto = Hawk.get("auto", false);
        tbSet.setChecked(auto);
        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto_receive", isChecked);
            }
        });
        boolean autoReceive = Hawk.get("auto_receive", false);
        tbAutoReceive.setChecked(autoReceive);
        tvVersion.setText(Utils.getVersion());
        // 网络请求，获取信息
        request("biz/v3/shop/shop/info");
    }

    @OnClick({R.id.ll_work_status, R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set, R.id.ll_my_message, R.id.ll_use_desc, R.id.ll_version, R.id.bt_back})
    public void onClick(View view) {
        // One Intent is shared by every case; the version, logout and work-status cases never use
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_base_info:// 店铺基本信息
                intent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_print_set:// 打印机设置
                intent.setClass(getActivity(), PrintNewSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message_set:// 消息设置
                intent.setClass(getActivity(), MessageSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_message:// 我的信息
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_use_desc:// 使用说明
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // The about-page address is built by putting an http scheme in front of
                // Api.BASE_URL_NOHTTP.
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            case R.id.ll_version:// 版本信息
                MainActivity.instance.upData(true);   //更新
                break;
            case R.id.bt_back://退出登录
                // Logout calls the server first; moving to the login screen happens only in the
                // callbacks.
                requestData();
                break;
            case R.id.ll_work_status://营业状态
                showWorkStatusDialog();
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // If registrationID is null, org.json's put removes the key, and the body is sent as {}.
        JSONObject object = new JSONObject();
        try {
            //  regiesterID: 极光推送的注册ID
            object.put("regiesterID", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        HttpRequestUtil.httpRequest("biz/account/logout", str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Push is stopped only when the context is still reachable, but the login screen
                // is opened either way.
                if (contextWeakReference.get() != null) {
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Joining with "" makes a null msg show as the text null instead of passing null.
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                // Opens the login screen like onSuccess does, but leaves push running.
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * 获取店铺信息
     */
    public void request(String api) {
        // This request always sends an empty JSON object, so str is {}.
        JSONObject object = new JSONObject();
        String str = object.toString();
        // Shown before the call and dismissed in onSuccess and onFailure; the goLogin path leaves
        // it open.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Any exception while filling the views, such as a null data, ends in a single
                // generic toast.
                try {
                    Data data = response.data;
                    tvShopName.setText(data.shop_title);
                    // Joining with "" turns a null face into the text null rather than passing
                    // null.
                    Utils.setImg(getActivity(), ivHead, "" + data.face);
                    // A msg of "0" hides the indicator; any other value, including null, shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }
                    // Only "1" counts as open; any other yy_status, including null, shows the
                    // closed label.
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * 营业状态设置
     */
    public void showWorkStatusDialog() {
        // The first item, at position 0, only carries the 修改营业状态 text, and the listener ignores
        // it; positions 1 and 2 are the choices.
        List<TieBean> stringItems = new ArrayList<>();
        stringItems.add(new TieBean(getString(R.string.修改营业状态)));
        stringItems.add(new TieBean(getString(R.string.营业中)));
        stringItems.add(new TieBean(getString(R.string.已打烊)));
        DialogUIUtils.showSheet(getActivity(), stringItems, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 1:
                        // Both choices call the same close_shop endpoint: yy_status "1" marks the
                        // shop open and "0" marks it closed, as requestWork's success handler
                        // shows.
                        requestWork("biz/waimai/update/close_shop", "1");
                        break;
                    case 2:
                        requestWork("biz/waimai/update/close_shop", "0");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    public void requestWork(String api, final String yy_status) {
        JSONObject object = new JSONObject();
        try {
            // The body is {"yy_status":"1"} or {"yy_status":"0"}, depending on the sheet position.
            object.put("yy_status", yy_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The label and the Hawk "work" flag change only after the server accepts the
                // request; on failure both keep their old values.
                if ("0".equals(yy_status)) {
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }
}
