/*
 * Maps table2a rows, each tying a client and version to a limit and to fifteen integer columns,
 * prior0 to prior14. The limit is given both as the string limitrange and as the float limitlow.
 * The class declares no named queries, and every accessor is a plain field read or write that
 * computes nothing.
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
@Table(name = "table2a")
public class Table2a implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database fills this identity key on insert, so it is null on a new object until the row
     * is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "number")
    private Integer number;
    /**
     * Rows are keyed by client and version, as in the PostalCode tables, rather than by client and
     * polnum as in the other Table classes.
     */
    @Column(name = "client")
    private Integer client;
    @Column(name = "version")
    private Integer version;
    /**
     * Limitrange and limitlow are stored independently, so changing one through its setter leaves
     * the other as it was.
     */
    @Column(name = "limitrange")
    private String limitrange;
    @Column(name = "limitlow")
    private Float limitlow;
    @Column(name = "prior0")
    private Integer prior0;
    @Column(name = "prior1")
    private Integer prior1;
    @Column(name = "prior2")
    private Integer prior2;
    @Column(name = "prior3")
    private Integer prior3;
    @Column(name = "prior4")
    private Integer prior4;
    @Column(name = "prior5")
    private Integer prior5;
    @Column(name = "prior6")
    private Integer prior6;
    @Column(name = "prior7")
    private Integer prior7;
    @Column(name = "prior8")
    private Integer prior8;
    @Column(name = "prior9")
    private Integer prior9;
    @Column(name = "prior10")
    private Integer prior10;
    @Column(name = "prior11")
    private Integer prior11;
    @Column(name = "prior12")
    private Integer prior12;
    @Column(name = "prior13")
    private Integer prior13;
    @Column(name = "prior14")
    private Integer prior14;

    public Table2a() {
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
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

    public String getLimitrange() {
        return limitrange;
    }

    public void setLimitrange(String limitrange) {
        this.limitrange = limitrange;
    }

    /**
     * Limitlow is a Float, which holds about seven significant digits, so a limit of 16,777,217 is
     * stored as 16,777,216.
     */
    public Float getLimitlow() {
        return limitlow;
    }

    public void setLimitlow(Float limitlow) {
        this.limitlow = limitlow;
    }

    /**
     * Every prior field is an Integer wrapper, so a NULL column reads back as null, and
     * auto-unboxing that value into an int throws NullPointerException.
     */
    public Integer getPrior0() {
        return prior0;
    }

    public void setPrior0(Integer prior0) {
        this.prior0 = prior0;
    }

    public Integer getPrior1() {
        return prior1;
    }

    public void setPrior1(Integer prior1) {
        this.prior1 = prior1;
    }

    public Integer getPrior2() {
        return prior2;
    }

    public void setPrior2(Integer prior2) {
        this.prior2 = prior2;
    }

    public Integer getPrior3() {
        return prior3;
    }

    public void setPrior3(Integer prior3) {
        this.prior3 = prior3;
    }

    public Integer getPrior4() {
        return prior4;
    }

    public void setPrior4(Integer prior4) {
        this.prior4 = prior4;
    }

    public Integer getPrior5() {
        return prior5;
    }

    public void setPrior5(Integer prior5) {
        this.prior5 = prior5;
    }

    public Integer getPrior6() {
        return prior6;
    }

    public void setPrior6(Integer prior6) {
        this.prior6 = prior6;
    }

    public Integer getPrior7() {
        return prior7;
    }

    public void setPrior7(Integer prior7) {
        this.prior7 = prior7;
    }

    public Integer getPrior8() {
        return prior8;
    }

    public void setPrior8(Integer prior8) {
        this.prior8 = prior8;
    }

    public Integer getPrior9() {
        return prior9;
    }

    public void setPrior9(Integer prior9) {
        this.prior9 = prior9;
    }

    public Integer getPrior10() {
        return prior10;
    }

    public void setPrior10(Integer prior10) {
        this.prior10 = prior10;
    }

    public Integer getPrior11() {
        return prior11;
    }

    public void setPrior11(Integer prior11) {
        this.prior11 = prior11;
    }

    public Integer getPrior12() {
        return prior12;
    }

    public void setPrior12(Integer prior12) {
        this.prior12 = prior12;
    }

    public Integer getPrior13() {
        return prior13;
    }

    public void setPrior13(Integer prior13) {
        this.prior13 = prior13;
    }

    public Integer getPrior14() {
        return prior14;
    }

    public void setPrior14(Integer prior14) {
        this.prior14 = prior14;
    }
}
