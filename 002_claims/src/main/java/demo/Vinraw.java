/*
 * Entity for the vinraw table, where each row holds one whole code in vincode, its characters
 * split across dig0 to dig9, and the vehicle columns inherited from VehicleCode. The named queries
 * give Review two ways to build the Vin prefix rows. The Dig<n> queries return every distinct
 * tuple of the first n+1 characters at once, which vinDigit uses. The dig<n> queries return the
 * distinct next characters under one fixed prefix, which vinOld uses. Review.inputData loads the
 * table from vinraw.prn, reading the character columns as strings in file order.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "vinraw")
@NamedQueries({
    // All queries bind :client and :version. Vinraw.Dig0 selects dig0 together with client so
    // that, like Dig1 to Dig9, each result row is an Object[] that vinDigit can index; a single
    // selected column would come back as a bare value. In a Dig<n> row, element j is dig<j>, so
    // elements 0 to n-1 form the prefix and element n the next character. The lower-case dig<n>
    // queries select only dig<n> and also need :dig0 to :dig<n-1> bound, which vinOld takes one
    // character at a time from the prefix it is extending.
    @NamedQuery(name = "Vinraw", query = "SELECT v FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig0", query = "SELECT DISTINCT v.dig0, v.client FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig1", query = "SELECT DISTINCT v.dig0, v.dig1 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig2", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig3", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig4", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig5", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4, v.dig5 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig6", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4, v.dig5, v.dig6 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig7", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4, v.dig5, v.dig6, v.dig7 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig8", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4, v.dig5, v.dig6, v.dig7, v.dig8 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.Dig9", query = "SELECT DISTINCT v.dig0, v.dig1, v.dig2, v.dig3, v.dig4, v.dig5, v.dig6, v.dig7, v.dig8, v.dig9 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.dig0", query = "SELECT DISTINCT v.dig0 FROM Vinraw v WHERE v.client = :client AND v.version = :version"),
    @NamedQuery(name = "Vinraw.dig1", query = "SELECT DISTINCT v.dig1 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0"),
    @NamedQuery(name = "Vinraw.dig2", query = "SELECT DISTINCT v.dig2 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1"),
    @NamedQuery(name = "Vinraw.dig3", query = "SELECT DISTINCT v.dig3 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2"),
    @NamedQuery(name = "Vinraw.dig4", query = "SELECT DISTINCT v.dig4 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3"),
    @NamedQuery(name = "Vinraw.dig5", query = "SELECT DISTINCT v.dig5 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3 AND v.dig4 = :dig4"),
    @NamedQuery(name = "Vinraw.dig6", query = "SELECT DISTINCT v.dig6 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3 AND v.dig4 = :dig4 AND v.dig5 = :dig5"),
    @NamedQuery(name = "Vinraw.dig7", query = "SELECT DISTINCT v.dig7 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3 AND v.dig4 = :dig4 AND v.dig5 = :dig5 AND v.dig6 = :dig6"),
    @NamedQuery(name = "Vinraw.dig8", query = "SELECT DISTINCT v.dig8 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3 AND v.dig4 = :dig4 AND v.dig5 = :dig5 AND v.dig6 = :dig6 AND v.dig7 = :dig7"),
    @NamedQuery(name = "Vinraw.dig9", query = "SELECT DISTINCT v.dig9 FROM Vinraw v WHERE v.client = :client AND v.version = :version AND v.dig0 = :dig0 AND v.dig1 = :dig1 AND v.dig2 = :dig2 AND v.dig3 = :dig3 AND v.dig4 = :dig4 AND v.dig5 = :dig5 AND v.dig6 = :dig6 AND v.dig7 = :dig7 AND v.dig8 = :dig8")})
public class Vinraw extends VehicleCode {

    private static final long serialVersionUID = 1L;
    // The whole code, copied into Vin.vincode by vinAppend.
    @Column(name = "vincode")
    private String vincode;
    // First character position; Vinraw.Dig0 and Vinraw.dig0 group on it.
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
    @Column(name = "dig6")
    private String dig6;
    @Column(name = "dig7")
    private String dig7;
    @Column(name = "dig8")
    private String dig8;
    // Tenth character position, the deepest level that the Dig and dig queries reach.
    @Column(name = "dig9")
    private String dig9;

    public Vinraw() {
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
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

    public String getDig6() {
        return dig6;
    }

    public void setDig6(String dig6) {
        this.dig6 = dig6;
    }

    public String getDig7() {
        return dig7;
    }

    public void setDig7(String dig7) {
        this.dig7 = dig7;
    }

    public String getDig8() {
        return dig8;
    }

    public void setDig8(String dig8) {
        this.dig8 = dig8;
    }

    public String getDig9() {
        return dig9;
    }

    public void setDig9(String dig9) {
        this.dig9 = dig9;
    }
}
