package com.dravovel.app;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' product API and config server on this machine. The app reads its config once, so
 * every test serves the same one; product pages are answered in the order they are queued, an
 * empty page when none is.
 */
final class Api extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    final BlockingQueue<MockResponse> pages = new LinkedBlockingQueue<>();
    final List<RecordedRequest> productRequests = new CopyOnWriteArrayList<>();

    Api() throws IOException {
        // The dispatcher is set before start, so every request reaches dispatch.
        server.setDispatcher(this);
        server.start();
        // Set after start, since the URL carries the port the server picked.
        System.setProperty("api.base", server.url("/").toString());
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Config requests are not recorded, so productRequests counts product loads only.
        if (request.getPath().startsWith("/sampleuser/")) {
            return new MockResponse().setBody("{\"tab2ProductStyle\":3,\"tab4ProductStyle\":4,\"tab5ProductStyle\":1}");
        }
        productRequests.add(request);
        // poll never waits: with nothing queued, the answer is an empty page.
        MockResponse page = pages.poll();
        return page != null ? page : new MockResponse().setBody("{\"result\":[]}");
    }

    /** Queues a page of products, each given as "itemId:couponRemainCount". */
    void page(String... products) {
        StringBuilder body = new StringBuilder("{\"result\":[");
        for (String product : products) {
            // couponRemainCount goes in unquoted and must be a number; "7:1" gives itemId 7 with
            // one coupon left.
            String[] parts = product.split(":");
            // The bare prefix is 11 characters, so only products after the first get a comma.
            body.append(body.length() > 12 ? "," : "").append(String.format(
                    "{\"itemId\":\"%s\",\"shortTitle\":\"item %s\",\"couponUrl\":\"https://coupon/%s\",\"couponRemainCount\":%s}",
                    parts[0], parts[0], parts[0], parts[1]));
        }
        pages.add(new MockResponse().setBody(body.append("]}").toString()));
    }

    /** Lets the main looper run until the condition holds, as the io threads answer. */
    static void await(BooleanSupplier condition) {
        // Fails after ten seconds; each turn advances the main looper's clock by 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
