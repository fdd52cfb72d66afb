/*
 * Maps each row of the comm table to a JPA entity keyed by a database-generated number, with
 * Integer and String columns set and read through plain accessors. It defines no named queries and
 * does not override equals or hashCode. Two Comm objects are therefore equal only when they are
 * the same instance.
 */
package demo;

import java.io.Serializable;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "comm")
public class Comm implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns this value when the row is inserted, so getNumber is null on a new Comm
     * until then, unless setNumber was called.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    @Column(name = "code")
    private Integer code;
    @Column(name = "make")
    private String make;
    @Column(name = "model")
    private String model;
    @Column(name = "years")
    private Integer years;
    @Column(name = "rg")
    private Integer rg;
    @Column(name = "vinchar")
    private String vinchar;
    /**
     * gross is mapped as a String while weight is an Integer, so gross has to be parsed before any
     * numeric comparison.
     */
    @Column(name = "gross")
    private String gross;
    @Column(name = "body")
    private String body;
    @Column(name = "code2")
    private Integer code2;
    @Column(name = "weight")
    private Integer weight;
    @Column(name = "client")
    private Integer client;
    @Column(name = "version")
    private Integer version;

    /**
     * JPA uses this public no-argument constructor to build instances from rows; every field
     * starts null.
     */
    public Comm() {
    }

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

    public Integer getRg() {
        return rg;
    }

    public void setRg(Integer rg) {
        this.rg = rg;
    }

    public String getVinchar() {
        return vinchar;
    }

    public void setVinchar(String vinchar) {
        this.vinchar = vinchar;
    }

    public String getGross() {
        return gross;
    }

    public void setGross(String gross) {
        this.gross = gross;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getCode2() {
        return code2;
    }

    public void setCode2(Integer code2) {
        this.code2 = code2;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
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
