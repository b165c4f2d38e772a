/*
 * Runs one HTTP GET or POST in the background through HttpRequest and passes the text result to an
 * OnGetResultInterface callback on the main thread. Each constructor stores its arguments and
 * starts the request at once; those taking loadingText first call initDialog to build a loading
 * dialog and a retry alert. The listener in each task writes the shared result and failedMode
 * fields, which onPostExecute then reads to hide the loading dialog and, after a failure, show the
 * retry alert. The callback fires after every attempt, failed ones included.
 */
package com.branelor.http;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.ralviza.request.HttpRequest;
import com.ralviza.request.Param;
import com.ralviza.request.RequesMode;
import com.ralviza.request.RequestListener;
import com.branelor.customview.MyLoadingDialog;
import com.branelor.obtunemusic.R;

import java.util.ArrayList;

public class MyHttpRequest {
    String url;
    Context context;
    ArrayList<Param> listParam;
    String result;
    /**
     * Set only by the constructors that also call initDialog, and shown in the loading dialog's
     * text view.
     */
    String loadingText;
    OnGetResultInterface onGetResult;
    // The mode of the last request if it failed, else null.
    RequesMode failedMode;

    /**
     * Stays null unless initDialog ran; both tasks use that null check to decide whether to show
     * the loading dialog and the retry alert.
     */
    private Dialog dialogLoading;
    private TextView txtLoading;
    private AlertDialog.Builder alertDialogBuilderFailed;
    private AlertDialog.Builder alertDialogBuilderLoading;
    private AlertDialog alertDialogFailed;

    /**
     * HttpGet实例化方法1
     * @param context 上下文
     * @param url 地址
     * @param onGetResult 结果回调
     */
    public MyHttpRequest(Context context, String url, OnGetResultInterface onGetResult) {
        this.context = context;
        this.url = url;
        this.onGetResult = onGetResult;
        // No dialogs are built here, so a failure reaches the caller only as the error text passed
        // to gotResult.
        new MyHttpGet().execute();
    }

    /**
     * HttpGet实例化方法2
     * @param context 上下文
     * @param url 地址
     * @param loadingText 加载提示信息
     * @param onGetResult 结果回调
     */
    public MyHttpRequest(Context context, String url, String loadingText, OnGetResultInterface onGetResult) {
        this.context = context;
        this.url = url;
        this.loadingText = loadingText;
        this.onGetResult = onGetResult;
        // initDialog has to run before execute so that onPreExecute finds dialogLoading set and
        // shows it.
        initDialog();
        new MyHttpGet().execute();
    }

    /**
     * HttpPost实例化方法1
     * @param context 上下文
     * @param listParam 参数
     * @param url 地址
     * @param onGetResult 结果回调
     */
    public MyHttpRequest(Context context, ArrayList<Param> listParam, String url, OnGetResultInterface onGetResult) {
        this.context = context;
        this.listParam = listParam;
        this.url = url;
        this.onGetResult = onGetResult;
        new MyHttpPost().execute();
    }

    /**
     * HttpPost实例化方法2
     * @param context 上下文
     * @param listParam 参数
     * @param url 地址
     * @param loadingText 加载提示信息
     * @param onGetResult 结果回调
     */
    public MyHttpRequest(Context context, ArrayList<Param> listParam, String url, String loadingText, OnGetResultInterface onGetResult) {
        this.context = context;
        this.listParam = listParam;
        this.url = url;
        this.loadingText = loadingText;
        this.onGetResult = onGetResult;
        initDialog();
        new MyHttpPost().execute();
    }

    /**
     * 初始化加载对话框等
     */
    public void initDialog() {

        alertDialogBuilderLoading = new AlertDialog.Builder(context);
        dialogLoading = alertDialogBuilderLoading.create();
        // The dialog used is the MyLoadingDialog, which has already set dialog_loading as its
        // content, so the lookup below finds txtLoadingMessage in that layout.
        dialogLoading = new MyLoadingDialog(context, R.layout.dialog_loading);
        txtLoading = dialogLoading.findViewById(R.id.txtLoadingMessage);

        //网络异常处理
        alertDialogBuilderFailed = new AlertDialog.Builder(context);
        alertDialogBuilderFailed.setTitle("Loading data failed")
                .setMessage("Retry")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogFailed.dismiss();
                        // Retries with the same url and listParam; any failedMode other than Get
                        // runs a POST. The new task calls onGetResult again when it ends.
                        if (failedMode == RequesMode.Get) {
                            new MyHttpGet().execute();
                        } else {
                            new MyHttpPost().execute();
                        }
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogFailed.cancel();
                    }
                });
        alertDialogFailed = alertDialogBuilderFailed.create();
        // Not cancelable, so the back key cannot close it and the user must pick YES or NO.
        alertDialogFailed.setCancelable(false);

    }

    /**
     * 获取结果回调的接口
     */
    public interface OnGetResultInterface {
        public void gotResult(String result);
    }

    /**
     * Post请求
     */
    private class MyHttpPost extends AsyncTask<Object, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }
        }

        @Override
        protected String doInBackground(Object... objects) {
            // The listener writes the response text or error text into the outer result field and
            // sets or clears failedMode; this method returns whatever result holds once execute
            // returns.
            HttpRequest<Object> httpRequest = new HttpRequest<Object>(true, url,
                    RequesMode.Post, new RequestListener() {
                @Override
                public void onFinish(Object result) {
                    // A null failedMode marks success, so onPostExecute skips the retry alert.
                    MyHttpRequest.this.result = result.toString();
                    failedMode = null;
                }

                @Override
                public void onError(String result) {
                    MyHttpRequest.this.result = result;
                    failedMode = RequesMode.Post;
                }
            });
            // Only the POST task sends parameters; the GET task uses the url alone.
            httpRequest.addParameterListParam(listParam);
            httpRequest.execute();
            return result;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            if (dialogLoading != null) {
                dialogLoading.dismiss();
                // The retry alert is shown only on the dialog path; without dialogs a failure is
                // not prompted.
                result = o;
                if (failedMode != null) {
                    alertDialogFailed.show();
                }
            }
            // Called for success and failure alike; on failure it receives the onError text, and
            // on the dialog path it runs even while the retry alert is up.
            onGetResult.gotResult(result);
        }
    }

    /**
     * Get请求
     */
    private class MyHttpGet extends AsyncTask<Object, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialogLoading != null) {
                txtLoading.setText(loadingText);
                dialogLoading.show();
            }
        }

        @Override
        protected String doInBackground(Object... objects) {
            // Mirrors the POST task but records RequesMode.Get on error, so a retry from the alert
            // repeats a GET.
            HttpRequest<Object> httpRequest = new HttpRequest<Object>(true, url,
                    RequesMode.Get, new RequestListener() {
                @Override
                public void onFinish(Object result) {
                    MyHttpRequest.this.result = result.toString();
                    failedMode = null;
                }

                @Override
                public void onError(String result) {
                    MyHttpRequest.this.result = result;
                    failedMode = RequesMode.Get;
                }
            });
            httpRequest.execute();
            return result;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            if (dialogLoading != null) {
                dialogLoading.dismiss();
                result = o;
                if (failedMode != null) {
                    alertDialogFailed.show();
                }
            }
            // As in the POST task, this runs after every attempt, including retries started from
            // the alert.
            onGetResult.gotResult(result);
        }
    }

}
