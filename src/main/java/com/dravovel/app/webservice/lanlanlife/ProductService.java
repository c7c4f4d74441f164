/*
 * Declares Retrofit calls for paged product lists. Each has a fixed apiKey and a pageSize of 20 in
 * its path, and sends its arguments as query parameters. getItemList filters by cid and getColumn
 * by type, and both emit a LanLanLifeResult holding a list of Product. DefaultImpls lets callers
 * leave out sort when calling getItemList.
 */
package com.dravovel.app.webservice.lanlanlife;

import com.dravovel.app.entity.Product;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ProductService {
    @GET("product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
    Flowable<LanLanLifeResult<List<Product>>> getItemList(@Query("cid") int cid,
            @Query("page") int page,
            @Query("sort") int sort);

    @GET("product/column?apiKey=YOUR_API_KEY&pageSize=20")
    Flowable<LanLanLifeResult<List<Product>>> getColumn(@Query("type") int type,
            @Query("page") int page,
            @Query("sort") int sort);

    final class DefaultImpls {
        // Uses sort 1 when bit 4 of the mask marks the sort argument as omitted
        @GET("product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
        public static Flowable getItemList(ProductService service,
                                          int cid,
                                          int page,
                                          int sort,
                                          int mask,
                                          Object handler) {
            // A non-null handler marks a super call, which this helper cannot serve, so it throws
            // instead of querying.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: "
                                + "getItemList");
            } else {
                // Example: mask 4 with sort 3 sends sort 1, while mask 0 sends 3 unchanged; other
                // mask bits have no effect.
                if ((mask & 4) != 0) {
                    sort = 1;
                }

                return service.getItemList(cid, page, sort);
            }
        }
    }
}
