/*
 * Holds two Integers and a Boolean, with value-based equality and hashing and a parenthesized
 * string form.
 */
package app.util.functional;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Boolean third;

    public final Integer second;

    public final Integer first;

    public Triple(Integer first, Integer second, Boolean third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int hashCode() {
        // Example: first 1, second 2 and third true give (1*31+2)*31 = 1023, plus Boolean.TRUE's
        // hash 1231, for 2254.
        int result = (this.first.hashCode() * 31 + this.second.hashCode()) * 31;
        return result + this.third.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Triple) {
                Triple other = (Triple)o;
                // Components are compared with equals directly, so a null component in this object
                // throws NullPointerException, as it does in hashCode.
                if (this.first.equals(other.first) && this.second.equals(other.second) && this.third.equals(other.third)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
