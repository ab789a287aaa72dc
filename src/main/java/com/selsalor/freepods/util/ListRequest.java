/*
 * BaseResult subtype created from a list of strings.
 */
package com.selsalor.freepods.util;

import java.util.List;

public final class ListRequest extends BaseResult {

    public ListRequest(List<String> list) {
        super(null);
    }
}
