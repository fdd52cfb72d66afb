/*
 * Maps table13, with superclass fields only. Its three queries over one client and polnum return
 * entities, a single row of six totals, or totals per provg and vehicle.
 */
package demo;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "table13")
@NamedQueries({
    // Table13.sum has the same shape as Table12.sum, and Table13.sum2 the same as Table11.sum. A
    // caller switching between tables must switch query names as well.
    @NamedQuery(name = "Table13.polnum", query = "SELECT t FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table13.sum", query = "SELECT SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.ab), SUM(t.cl), SUM(t.cm) FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum"),
    @NamedQuery(name = "Table13.sum2", query = "SELECT SUM(t.ua), SUM(t.bi), SUM(t.pd), SUM(t.dc), SUM(t.sa), SUM(t.tp), SUM(t.ab), SUM(t.cl), SUM(t.cm), SUM(t.sp), SUM(t.ap), t.provg, t.vehicle FROM Table13 t WHERE t.client = :client AND t.polnum = :polnum GROUP BY t.provg, t.vehicle")})
public class Table13 extends RateTable {

    private static final long serialVersionUID = 1L;

    public Table13() {
    }
}
