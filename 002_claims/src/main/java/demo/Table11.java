/*
 * Maps table11, whose fields are all declared in its superclasses. Its three queries, each scoped
 * to one client and polnum, return whole entities, raw column rows, or column sums.
 */
package demo;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "table11")
@NamedQueries({
    // Table11.sum returns one Object[] per distinct provg and vehicle pair: the eleven sums, then
    // provg and vehicle. When nothing matches, it returns an empty list.
    @NamedQuery(name = "Table11.polnum", query = "SELECT t FROM Table11 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table11.list", query = "SELECT t.ua, t.bi, t.pd, t.dc, t.sa, t.tp, t.ab, t.cl, t.cm, t.sp, t.ap, t.provg, t.vehicle FROM Table11 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table11.sum", query = "SELECT SUM(t.ua), SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.sa), SUM(t.tp), SUM(t.ab), SUM(t.cl), SUM(t.cm), SUM(t.sp), SUM(t.ap), t.provg, t.vehicle FROM Table11 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.provg, t.vehicle")})
public class Table11 extends RateTable {

    private static final long serialVersionUID = 1L;

    public Table11() {
    }
}
