/*
 * JPA entity for table51 that inherits its properties from RateTable; Review.Table51 deletes a
 * policy's rows through Table51.polnum and refills them from Table11 scaled by the exposure
 * modifiers.
 */
package demo;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "table51")
@NamedQueries({
    @NamedQuery(name = "Table51.polnum", query = "SELECT t FROM Table51 t WHERE t.client = :client AND t.polnum = :polnum")})
public class Table51 extends RateTable {

    private static final long serialVersionUID = 1L;

    public Table51() {
    }
}
