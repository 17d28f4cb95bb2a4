/*
 * Extends DialogUtils.Builder, passing a built-in notice text up when the caller gives no message
 * and putting a fixed title on the dialog after the parent creates it.
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 首次启动的用户协议与隐私政策弹框
 */
public class XieYiDialogUtils {
    private static final String XIEYI = "欢迎使用沓沓商家端！\n\n"
            + "在使用前，请您仔细阅读并充分理解《用户协议》和《隐私政策》。\n"
            + "1. 为提供扫码验票、站点定位、图片上传等服务，我们会在您使用相应功能时申请相机、存储、位置等权限，您可以拒绝或在系统设置中关闭。\n"
            + "2. 我们只收集实现上述功能所必需的信息，未经您的同意，不会向第三方提供您的个人信息。\n"
            + "3. 您可以在登录页或“设置”中随时查看完整的《用户协议》和《隐私政策》。\n\n"
            + "点击“同意”即表示您已阅读并同意以上内容；点击“拒绝”将退出应用。";

    public static class Builder extends DialogUtils.Builder {

        public Builder(Context context, boolean cancelable, boolean canceledOnTouchOutside, String message,
                       String positiveText, DialogInterface.OnClickListener positiveListener,
                       String negativeText, DialogInterface.OnClickListener negativeListener) {
            // A null or empty message falls back to the XIEYI text; any other message is shown as
            // given.
            super(context, cancelable, canceledOnTouchOutside, TextUtils.isEmpty(message) ? XIEYI : message,
                    positiveText, positiveListener, negativeText, negativeListener);
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // The title is applied to the dialog the parent builder returns, after it has been
            // built.
            dialog.setTitle("用户协议与隐私政策");
            return dialog;
        }
    }
}
