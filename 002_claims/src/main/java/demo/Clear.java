/*
 * Maps the clear table to an entity that adds no fields to VehicleCode.
 */
package demo;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "clear")
public class Clear extends VehicleCode {

    private static final long serialVersionUID = 1L;

    public Clear() {
    }
}
