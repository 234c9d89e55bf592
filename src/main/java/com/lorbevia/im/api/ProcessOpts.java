/*
 * Collects string predicates used as message filters. addFilter appends a filter and returns this
 * for chaining, and getFilters returns an immutable copy so callers cannot change the stored list.
 */
package com.lorbevia.im.api;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;

/**
 * 消息处理 api
 */
public final class ProcessOpts {
    public List<Predicate<String>> filters;

    {
        filters = new ArrayList<>();
    }

    public ProcessOpts addFilter(Predicate<String> filter) {
        filters.add(filter);
        return this;
    }

    public List<Predicate<String>> getFilters() {
        // Guava's copyOf throws NullPointerException if a null filter was added.
        return ImmutableList.copyOf(filters);
    }
}
