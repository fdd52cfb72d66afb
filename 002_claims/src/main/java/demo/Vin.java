/*
 * Entity for the vin table, which Review fills with two kinds of row: prefix rows, where vincode
 * holds the leading characters of a code and digit one possible next character, and full rows
 * copied from Vinraw with digit set to an empty string.
 */
package demo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "vin")
@NamedQueries({
    // Returns every row of a client's version; Review deletes these rows before rebuilding the
    // table.
    @NamedQuery(name = "Vin", query = "SELECT v FROM Vin v WHERE v.client = :client AND v.version = :version")})
public class Vin extends VehicleCode {

    private static final long serialVersionUID = 1L;
    @Column(name = "vincode")
    private String vincode;
    // The one character that follows vincode, or an empty string on a full row.
    @Column(name = "digit")
    private String digit;

    public Vin() {
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }
}
