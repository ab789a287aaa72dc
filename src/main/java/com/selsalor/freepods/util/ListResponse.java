/*
 * BaseResult subtype constructed from a list of strings.
 */
package com.selsalor.freepods.util;

import java.util.List;

public final class ListResponse extends BaseResult {

    public ListResponse(List<String> list) {
        super(null);
    }
}
