/*
 * Bundles a HAVING clause's expression text, a presence flag and its columns, each fixed by the
 * constructor.
 */
package org.apache.shardingsphere.infra.binder.segment.select.having;

import java.util.Collection;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Having context.
 */
@RequiredArgsConstructor
@Getter
public final class HavingContext {
    
    private final String havingExpression;
    
    /**
     * Stored as given, not derived from the expression or the columns.
     */
    private final boolean hasHaving;
    
    private final Collection<HavingColumn> columns;
}
