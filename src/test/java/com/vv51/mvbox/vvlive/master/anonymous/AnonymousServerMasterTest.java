/*
 * Runs AnonymousServerMaster.findNamelessRelations with every service it requests built as a
 * dynamic proxy. The repository proxy hands back an HTTP API whose findNamelessRelations emits one
 * fixed reply. All other services answer through answer(), whose Observable-returning queries
 * never emit, so only the server path can deliver a result. The callback stores each success list,
 * and the test polls until one arrives.
 */
package com.vv51.mvbox.vvlive.master.anonymous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.FindNamelessRelationsRsp;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;
import com.vv51.mvbox.service.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/** Relations looked up on the server while the cache is not built reach the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnonymousServerMasterTest {

    /**
     * One relation, from user 10001 to receiver 20002, under retCode 1000. fastjson parses it into
     * the response type on each call.
     */
    private static final String REPLY = "{\"retCode\":1000,\"resultArray\":[{\"userId\":10001,\"receiverId\":20002,\"status\":1}]}";

    @Test
    public void relationsFromTheServerReachTheCallback() throws Exception {
        // Each call emits one freshly parsed copy of REPLY, whatever ids are asked for.
        DataSourceHttpApi httpApi = new DataSourceHttpApi() {
            @Override
            public Observable<FindNamelessRelationsRsp> findNamelessRelations(List<String> userIds) {
                return Observable.just(JSON.parseObject(REPLY, FindNamelessRelationsRsp.class));
            }
        };
        // Every call on the factory proxy is answered from its first argument, a Class.
        // RepositoryService gets a proxy that returns httpApi from any method, and any other type
        // gets a proxy backed by answer().
        AnonymousServerMaster master = new AnonymousServerMaster();
        // The other services are stand-ins answering as answer() says.
        master.setServiceFactory(service(ServiceFactory.class, (method, args) -> args[0] == RepositoryService.class
                ? service(RepositoryService.class, (m, a) -> httpApi)
                : service((Class<?>) args[0], AnonymousServerMasterTest::answer)));

        // Each onSuccess adds its list, and onFailure does nothing. A failed lookup therefore
        // leaves this empty, and found.get(0) throws.
        List<List<SpaceUserNameless>> found = new ArrayList<>();
        FindNamelessRelationsCallback callback = new FindNamelessRelationsCallback() {
            @Override
            public void onSuccess(long token, List<SpaceUserNameless> list) {
                found.add(list);
            }

            @Override
            public void onFailure(long token, int errorCode) {
            }
        };
        // Polls up to 200 times at 10 ms, idling the main looper each time so results posted to it
        // reach the callback.
        master.findNamelessRelations(Arrays.asList("20002"), 7, callback);
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(found.get(0));
        // 20002 is the receiverId in REPLY.
        assertEquals(20002, found.get(0).get(0).getReceiverId());
    }

    /** A logged-in user 10001; database queries that never answer. */
    private static Object answer(Method method, Object[] args) {
        // Login queries are matched by name first, reporting user 10001 as logged in. Any other
        // method gets a default by return type: a never-ending Observable, false, 0, 0L, or null
        // for objects.
        if (method.getName().equals("hasAnyUserLogin")) return true;
        if (method.getName().equals("getLoginAccountId")) return 10001L;
        Class<?> type = method.getReturnType();
        if (type == Observable.class) return Observable.never();
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == int.class) return 0;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, Answer answer) {
        // Every call on the proxy, Object methods included, goes to answer. type must be an
        // interface for Proxy to accept it.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer.answer(method, args));
    }

    /**
     * Handler shape for the proxies: the called method and its arguments in, the return value out.
     */
    private interface Answer {
        Object answer(Method method, Object[] args);
    }
}
