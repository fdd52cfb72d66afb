/*
 * Maps the postal table, which has all of PostalCode's columns plus digit. The Postal named query
 * returns every row for one client and version as whole entities.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "postal")
@NamedQueries({
    // Named-query names share one namespace across the persistence unit, so no other entity may
    // reuse the name "Postal".
    @NamedQuery(name = "Postal", query = "SELECT p FROM Postal p WHERE p.client = :client AND p.version = :version")})
public class Postal extends PostalCode {

    private static final long serialVersionUID = 1L;
    @Column(name = "digit")
    private String digit;

    public Postal() {
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }
}
