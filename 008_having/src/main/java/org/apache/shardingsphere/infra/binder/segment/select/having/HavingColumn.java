/*
 * Holds a parsed HAVING column segment, fixed at construction, with an index that is assigned
 * later.
 */
package org.apache.shardingsphere.infra.binder.segment.select.having;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.apache.shardingsphere.sql.parser.sql.common.segment.dml.column.ColumnSegment;

/**
 * Having column.
 */
@RequiredArgsConstructor
@Getter
public final class HavingColumn {
    
    private final ColumnSegment segment;
    
    /**
     * Defaults to zero until a caller sets it.
     */
    @Setter
    private int index;
}
