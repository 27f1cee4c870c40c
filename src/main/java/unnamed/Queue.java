/*
 * A Vector subclass that adds no members of its own.
 */
package unnamed;

import java.util.Vector;

public class Queue extends Vector {
}
