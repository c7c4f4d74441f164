package com.dravovel.app.webservice.lanlanlife;

import com.dravovel.app.entity.Product;

import e.c.f;
import e.c.t;

import java.util.List;

public interface ProductService {
    /**
     * apiKey and pageSize=20 are fixed in the query. cid, page and sort are added as query
     * parameters.
     */
    @f(a = "product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
    a.a.f_2<HttpResult<List<Product>>> getItemList(@t(a = "cid") int cid,
            @t(a = "page") int page,
            @t(a = "sort") int sort);

    @f(a = "product/column?apiKey=YOUR_API_KEY&pageSize=20")
    a.a.f_2<HttpResult<List<Product>>> getColumn(@t(a = "type") int type,
            @t(a = "page") int page,
            @t(a = "sort") int sort);

    final class DefaultImpls {
        // Uses sort 1 when bit 4 of the mask marks the sort argument as omitted
        @f(a = "product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
        public static a.a.f_2 getItemList(ProductService service,
                                          int cid,
                                          int page,
                                          int sort,
                                          int mask,
                                          Object handler) {
            // A non-null handler always throws, so only the mask path below ever reaches the
            // service.
            if (handler != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: "
                                + "getItemList");
            } else {
                // With mask 4, as in getItemList(s, 3, 2, 0, 4, null), the request sends sort=1
                // instead of 0. Other mask bits leave sort unchanged.
                if ((mask & 4) != 0) {
                    sort = 1;
                }

                a.a.f_2 result = service.getItemList(cid, page, sort);
                return result;
            }
        }
    }
}
