/*
 * Sorts travellers by their last name followed by their first name. Null travellers, and
 * travellers with no last name, are placed first.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.Traveller;

import java.io.Serializable;
import java.util.Comparator;

public class TravelerComparator implements Comparator<Traveller>, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int compare(Traveller traveler, Traveller otherTraveler) {
        // travellers without a last name sort first; two such travellers compare as equal
        boolean noLastName = traveler == null || traveler.getLastName() == null;
        boolean otherNoLastName = otherTraveler == null || otherTraveler.getLastName() == null;
        if (noLastName || otherNoLastName)
            return Boolean.compare(otherNoLastName, noLastName);

        // Names are joined with no separator and a null first name counts as empty. For example,
        // last name "Ann" with first name "Lee" sorts as "AnnLee", using the case-sensitive
        // String.compareTo.
        String t = traveler.getLastName() + (traveler.getFirstName() == null ? "" : traveler.getFirstName());
        String o = otherTraveler.getLastName() + (otherTraveler.getFirstName() == null ? "" : otherTraveler.getFirstName());
        return t.compareTo(o);
    }
}
