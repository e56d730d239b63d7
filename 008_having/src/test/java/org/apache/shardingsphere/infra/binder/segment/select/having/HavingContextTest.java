/*
 * Checks that a HavingContext returns the expression, flag and columns it was built with, and that
 * a column index set before construction is kept.
 */
package org.apache.shardingsphere.infra.binder.segment.select.having;

import org.apache.shardingsphere.sql.parser.sql.common.segment.dml.column.ColumnSegment;
import org.apache.shardingsphere.sql.parser.sql.common.value.identifier.IdentifierValue;
import org.junit.jupiter.api.Test;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

class HavingContextTest {

    @Test
    void havingContextCarriesItsColumnsAndTheirIndexes() {
        // Only the identifier price is read back; the two ints given to ColumnSegment are not
        // checked here.
        HavingColumn column = new HavingColumn(new ColumnSegment(39, 43, new IdentifierValue("price")));
        column.setIndex(2);
        HavingContext context = new HavingContext("HAVING price > 10", true, Collections.singletonList(column));
        assertTrue(context.isHasHaving());
        assertEquals("HAVING price > 10", context.getHavingExpression());
        HavingColumn only = context.getColumns().iterator().next();
        assertEquals("price", only.getSegment().getIdentifier().getValue());
        assertEquals(2, only.getIndex());
    }
}
