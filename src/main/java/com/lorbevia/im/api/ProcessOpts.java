package com.lorbevia.im.api;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.collection.ListCopies;
import lib.core.common.filter.Filter;

/**
 * 消息处理 api
 */
public final class ProcessOpts {
    public List<Filter<String>> filters;

    {
        filters = new ArrayList<>();
    }

    /**
     * Filters keep insertion order; duplicates and null are stored unchecked.
     */
    public ProcessOpts addFilter(Filter<String> filter) {
        filters.add(filter);
        return this;
    }

    public List<Filter<String>> getFilters() {
        return ListCopies.copyOf(filters);
    }
}
