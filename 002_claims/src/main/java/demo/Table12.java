/*
 * Maps table12, whose fields all come from its superclasses. Its queries for one client and polnum
 * return entities, raw column rows, or totals.
 */
package demo;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "table12")
@NamedQueries({
    // Unlike Table11.sum, Table12.sum has no GROUP BY. It always yields a single row of six sums,
    // and each sum is null when no row matches.
    @NamedQuery(name = "Table12.polnum", query = "SELECT t FROM Table12 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table12.list", query = "SELECT t.ua, t.bi, t.pd, t.dc, t.sa, t.tp, t.ab, t.cl, t.cm, t.sp, t.ap, t.provg, t.vehicle FROM Table12 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table12.sum", query = "SELECT SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.ab), SUM(t.cl), SUM(t.cm) FROM Table12 t WHERE t.client = :client AND t.polnum = :polnum")})
public class Table12 extends RateTable {

    private static final long serialVersionUID = 1L;

    public Table12() {
    }
}
