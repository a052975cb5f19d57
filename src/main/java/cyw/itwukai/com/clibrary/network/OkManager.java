/*
 * Runs one HTTP GET or form POST per OkParam on a shared OkHttp client and reports the outcome
 * through OkHandler. create() builds the client and handler on its first call, then returns a new
 * manager for the param. executeGet or executePost checks connectivity and enqueues the call,
 * keeping it in calls under the param's flag until OkHttp calls back. The callbacks run on
 * OkHttp's threads and only post a message; the handler invokes the listener later on its own
 * thread.
 */
package cyw.itwukai.com.clibrary.network;

import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import cyw.itwukai.com.clibrary.bean.OkParam;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.NetUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.FormBody;

public class OkManager implements Callback {

    public static final int CODE_SUCCESS = -200; // 设置请求状态码

    public static final int CODE_FAILURE = -201;

    public static final int CODE_NETWORK_ERROR = -202; //表示网络有问题

    public static final int CODE_NO_NETWORK = -203; //表示没网，由框架自己提示

    public static final int CODE_TIMEOUT = -204; //表示连接超时，由框架自己提示

    public static final int CODE_CANCELLED = -205;

    /**
     * Keyed by the param's flag. The map belongs to this manager, so it only stops repeated
     * requests made through the same instance.
     */
    private SparseArray<Call> calls = new SparseArray<>(); //一个集合，用于维护所有Call对象

    private static OkHandler handler; //定义handler

    private OkParam param;

    private String tag = "OkManager";

    private boolean noNetworkShown; //是否显示了nonetwork状态

    //定义类初始化时的构造方法
    private OkManager(OkParam param) {
        this.param = param;
    }

    //定制化okhttp请求，先构造一个okclient
    private static OkHttpClient client;

    /**
     * 请求回调
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // The flag is freed before posting, so the same flag can be requested again right after
        // the failure.
        calls.remove(param.getFlag());
        Message message = handler.obtainMessage();
        message.obj = param;
        // A call stopped by cancel() reaches no listener callback: OkHandler passes
        // CODE_CANCELLED to none. Exact class match: subclasses of SocketTimeoutException are
        // reported as network errors.
        if (call.isCanceled()) message.what = CODE_CANCELLED;
        else if (e.getClass().equals(SocketTimeoutException.class)) message.what = CODE_TIMEOUT;
        else message.what = CODE_NETWORK_ERROR;
        // The message is posted 100 ms later, the same delay the success path uses.
        handler.sendMessageDelayed(message, 100);
    }

    /**
     * 响应成功
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        calls.remove(param.getFlag());
        // The whole body is read here as a string on OkHttp's thread. The HTTP status code is not
        // checked, so any response that arrives is posted as CODE_SUCCESS.
        param.setJson(response.body().string());
        Message message = handler.obtainMessage();
        message.what = CODE_SUCCESS;
        message.obj = param;
        handler.sendMessageDelayed(message, 100);
    }

    /**
     * Sends CODE_NO_NETWORK at once, with no delay, when the device has no network; the toast is
     * shown while noNetworkShown is false.
     */
    private void handleNoNetwork() {
        if (!noNetworkShown) {
            CommonUtils.showToast(param.getContext(), "请您检查下网络状态");
        }
        Message message = handler.obtainMessage();
        message.what = CODE_NO_NETWORK;
        message.obj = param;
        handler.sendMessage(message);
    }

    public static OkManager create(OkParam param) {
        // The client and handler are built together on the first call, so the handler uses the
        // Looper of the thread making that first call.
        if (client == null) {
            handler = new OkHandler();
            client = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool())
                    .dispatcher(new Dispatcher())
                    .dns(new SystemDns())
                    .build();
        }
        return new OkManager(param);
    }

    //get请求
    public void executeGet() {
        // A second call while one with this flag is still pending does nothing: it sends no
        // request and triggers no callback.
        if (calls.get(param.getFlag()) == null) {
            if (NetUtils.isNetworkAvailable(param.getContext())) {
                Request request = new Request.Builder()
                        .url(param.getUrl())
                        .build();
                Call call = client.newCall(request);
                // Stored before the call starts, so a fast reply's remove finds it.
                calls.put(param.getFlag(), call); //然后，我们将该call存入到集合中
                call.enqueue(this);
            } else handleNoNetwork();
        }
    }

    //post请求
    public void executePost() {
        if (calls.get(param.getFlag()) == null) {
            if (NetUtils.isNetworkAvailable(param.getContext())) {
                ArrayMap<String, String> map = param.getMap();
                Set<String> set = map.keySet();
                FormBody.Builder builder = new FormBody.Builder();
                // Each map entry becomes one form field, in the order of the ArrayMap's key set.
                for (String key : set) builder.add(key, map.get(key));
                FormBody body = builder.build();
                Request request = new Request.Builder()
                        .url(param.getUrl())
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                calls.put(param.getFlag(), call); //然后，我们将该call存入到集合中
                call.enqueue(this);
            } else handleNoNetwork();
        }
    }

    /**
     * Looks up the flag of any given OkParam in this manager's map. Cancelling makes OkHttp report
     * onFailure, which posts CODE_CANCELLED.
     */
    public void cancel(OkParam okParam) {
        if (calls.get(okParam.getFlag()) != null) {
            Call call = calls.get(okParam.getFlag());
            if (!call.isCanceled()) call.cancel();
            calls.remove(okParam.getFlag());
        }
    }

    //    创建一个DNS请求类
    static class SystemDns implements Dns {

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // Keeps only the first address from the system resolver, so OkHttp has no other
            // address to fall back on.
            return Collections.singletonList(Dns.SYSTEM.lookup(hostname).get(0));
        }
    }
}
