package demo;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

// Table11, Table12, Table13 and Table51: the coverage columns by provg and vehicle, with a settable id.
@MappedSuperclass
public abstract class RateTable extends Coverage {

    private static final long serialVersionUID = 1L;
    @Column(name = "provg")
    private Integer provg;

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getProvg() {
        return provg;
    }

    public void setProvg(Integer provg) {
        this.provg = provg;
    }
}
