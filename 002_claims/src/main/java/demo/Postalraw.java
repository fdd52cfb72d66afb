/*
 * Maps the postalraw table, which has every PostalCode column plus six independent string columns,
 * dig0 to dig5. All of its named queries are scoped to one client and version. One returns whole
 * entities; the others return the distinct combinations of the first one to six digN columns, so a
 * caller can read each level without loading full rows.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "postalraw")
@NamedQueries({
    // Dig1 to Dig5 return Object[] rows holding dig0 up to digN, deduplicated by DISTINCT. For
    // example, rows (A,1), (A,1) and (A,2) give two Dig1 rows. Dig0 pairs dig0 with client, which
    // the WHERE clause fixes to one value, so it still yields one row per distinct dig0.
    @NamedQuery(name = "Postalraw", query = "SELECT p FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig0", query = "SELECT DISTINCT p.dig0, p.client FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig1", query = "SELECT DISTINCT p.dig0, p.dig1 FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig2", query = "SELECT DISTINCT p.dig0, p.dig1, p.dig2 FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig3", query = "SELECT DISTINCT p.dig0, p.dig1, p.dig2, p.dig3 FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig4", query = "SELECT DISTINCT p.dig0, p.dig1, p.dig2, p.dig3, p.dig4 FROM Postalraw p WHERE p.client = :client AND p.version = :version"),
    @NamedQuery(name = "Postalraw.Dig5", query = "SELECT DISTINCT p.dig0, p.dig1, p.dig2, p.dig3, p.dig4, p.dig5 FROM Postalraw p WHERE p.client = :client AND p.version = :version")})
public class Postalraw extends PostalCode {

    private static final long serialVersionUID = 1L;
    // The six dig columns are stored separately, and nothing in this class derives them from code
    // or checks them against it.
    @Column(name = "dig0")
    private String dig0;
    @Column(name = "dig1")
    private String dig1;
    @Column(name = "dig2")
    private String dig2;
    @Column(name = "dig3")
    private String dig3;
    @Column(name = "dig4")
    private String dig4;
    @Column(name = "dig5")
    private String dig5;

    public Postalraw() {
    }

    public String getDig0() {
        return dig0;
    }

    public void setDig0(String dig0) {
        this.dig0 = dig0;
    }

    public String getDig1() {
        return dig1;
    }

    public void setDig1(String dig1) {
        this.dig1 = dig1;
    }

    public String getDig2() {
        return dig2;
    }

    public void setDig2(String dig2) {
        this.dig2 = dig2;
    }

    public String getDig3() {
        return dig3;
    }

    public void setDig3(String dig3) {
        this.dig3 = dig3;
    }

    public String getDig4() {
        return dig4;
    }

    public void setDig4(String dig4) {
        this.dig4 = dig4;
    }

    public String getDig5() {
        return dig5;
    }

    public void setDig5(String dig5) {
        this.dig5 = dig5;
    }
}
