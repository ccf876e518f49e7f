package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.Traveller;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders travellers by last name followed by first name, using case-sensitive String order.
 */
public class TravelerComparator implements Comparator<Traveller>, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Traveller traveler, Traveller otherTraveler) {
        // travellers without a last name sort first
        if (traveler == null || traveler.getLastName() == null)
            return -1;

        // This check runs only once the first traveller has a last name, so a pair where both lack
        // one still returns -1.
        if (otherTraveler == null || otherTraveler.getLastName() == null)
            return 1;

        // A null first name counts as empty. Last and first names are joined with no separator, so
        // "Ab"+"c" and "A"+"bc" compare as equal.
        String t = traveler.getLastName() + (traveler.getFirstName() == null ? "" : traveler.getFirstName());
        String o = otherTraveler.getLastName() + (otherTraveler.getFirstName() == null ? "" : otherTraveler.getFirstName());
        return t.compareTo(o);
    }
}
