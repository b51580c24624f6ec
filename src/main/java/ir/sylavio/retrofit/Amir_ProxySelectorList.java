package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The proxies that a _select sub fills and returns to Amir_RetrofitBuilder.ProxySelector, tried in
 * order.
 */
@BA.ShortName("Amir_ProxySelectorList")
public class Amir_ProxySelectorList {
    /**
     * Null until Initialize, so Add before Initialize throws a NullPointerException.
     */
    List<Proxy> proxies;
    public Amir_ProxySelectorList Initialize(){
        proxies = new ArrayList<Proxy>();
        return this;
    }
    /**
     * Types as in Amir_RetrofitBuilder.proxy: 1 HTTP, 2 a direct connection, 3 SOCKS.
     */
    public Amir_ProxySelectorList Add(int type, String ip, int port){
        // A null proxy is skipped rather than added. Duplicates are kept.
        Proxy proxy = Amir_Utils.proxy(type, ip, port);
        if(proxy!=null){
            proxies.add(proxy);
        }
        return this;
    }
}
