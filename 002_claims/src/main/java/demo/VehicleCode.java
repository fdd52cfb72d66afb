/*
 * Mapped superclass with no table of its own: each entity subclass, such as Vin and Vinraw, stores
 * these columns in its own table and inherits the getters and setters. The database generates the
 * key, so copies made for insert leave number null. Review.vinAppend works this way when it moves
 * code, make, model, years and the rating-group columns from a Vinraw row into a new Vin row
 * property by property. The named queries of the subclasses filter on client and version, so both
 * must be set on every row that should be found again.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

// The vehicle code, make, model, years and rate groups cl/cm/dc/ab of a client's version, shared by Clear, Vin and Vinraw.
@MappedSuperclass
public abstract class VehicleCode implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Identity column filled by the database on insert; Review leaves it unset on the rows it
     * creates.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    /**
     * Integer vehicle code copied unchanged from Vinraw to Vin by vinAppend.
     */
    @Column(name = "code")
    private Integer code;
    @Column(name = "make")
    private String make;
    @Column(name = "model")
    private String model;
    @Column(name = "years")
    private Integer years;
    /**
     * Rating-group columns; inputData reads them from its files as integers, and vinAppend copies
     * all four, cl, cm, dc and ab, into Vin.
     */
    @Column(name = "cl")
    private Integer cl;
    @Column(name = "cm")
    private Integer cm;
    @Column(name = "dc")
    private Integer dc;
    @Column(name = "ab")
    private Integer ab;
    /**
     * Together with version, selects the rows that the Vin and Vinraw queries return.
     */
    @Column(name = "client")
    private Integer client;
    @Column(name = "version")
    private Integer version;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getYears() {
        return years;
    }

    public void setYears(Integer years) {
        this.years = years;
    }

    public Integer getCl() {
        return cl;
    }

    public void setCl(Integer cl) {
        this.cl = cl;
    }

    public Integer getCm() {
        return cm;
    }

    public void setCm(Integer cm) {
        this.cm = cm;
    }

    public Integer getDc() {
        return dc;
    }

    public void setDc(Integer dc) {
        this.dc = dc;
    }

    public Integer getAb() {
        return ab;
    }

    public void setAb(Integer ab) {
        this.ab = ab;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
