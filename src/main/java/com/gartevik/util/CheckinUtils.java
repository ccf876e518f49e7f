/*
 * Chooses which traveller on a booking is most likely the app user, for check-in, and reads
 * check-in timing and URL from a Checkin with fallbacks. bestTravellerForCheckin scores each
 * traveller by how their names overlap the user's names and by whether they have a frequent flyer
 * number. It then returns the highest scorer.
 */
package com.gartevik.util;

import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.common.Checkin;
import com.gartevik.network.model.common.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CheckinUtils {
    private CheckinUtils(){}

    public static AirTraveller bestTravellerForCheckin(UserInfo user, List<AirTraveller> travellers){
      if(travellers.isEmpty()){
        // An empty list yields null. A single traveller is returned without scoring and without
        // reading the user's names.
        return null;
      } else if(travellers.size() == 1){
        return travellers.get(0);
      } else {
        // Sorting a copy leaves the order of the caller's list untouched.
        List<AirTraveller> sortedList = new ArrayList<>(travellers);
        class TravellerComparator implements Comparator<AirTraveller> {
          static final int FIRST_NAME_SCORE = 40;
          static final int LAST_NAME_SCORE = 50;
          static final int FREQUENT_FLYER_SCORE = 5;
          private String userFirstName;
          private String userLastName;

          TravellerComparator(String userFirstName, String userLastName ) {
            this.userFirstName = userFirstName;
            this.userLastName = userLastName;
          }

          /**
           * Names match when either string contains the other, so "Ann" and "Anna" match. A
           * traveller matching both names with a frequent flyer number scores 40+50+5=95. Without
           * a last-name match a traveller reaches at most 45, so a last-name match outranks a
           * first-name match.
           */
          int score(final AirTraveller traveller) {
            int score = 0;
            if (StringUtils.isNotNullOrEmpty(traveller.getFirstName()) && (userFirstName.contains(traveller.getFirstName()) || traveller.getFirstName().contains(userFirstName))) {
              score += FIRST_NAME_SCORE;
            }
            if (StringUtils.isNotNullOrEmpty(traveller.getLastName()) && (userLastName.contains(traveller.getLastName()) || traveller.getLastName().contains(userLastName))) {
              score += LAST_NAME_SCORE;
            }
            if (traveller.getFrequentFlyer() != null && StringUtils.isNotNullOrEmpty(traveller.getFrequentFlyer().getNumber())) {
              score += FREQUENT_FLYER_SCORE;
            }
            return score;
          }

          @Override
          public int compare(AirTraveller o1, AirTraveller o2) {
            // invert order so best scored is first on list
            return -Integer.compare(score(o1), score(o2));
          }
        }
        // Collections.sort is stable, so among travellers with equal scores the one earliest in
        // the input list ends up first and is returned.
        Collections.sort(sortedList, new TravellerComparator(user.getFirstName(), user.getLastName()));
        return sortedList.get(0);
      }
    }

    public static int getCheckinStartsBeforeHours(Checkin checkin) {
        // Uses 48 hours when the Checkin carries no duration.
        return checkin.getDurationHrs() != null ? checkin.getDurationHrs() : AIRLINES_CHECKIN_OPENS_HOURS_BEFORE_DEPARTURE_DEFAULT;
    }


    private static final int AIRLINES_CHECKIN_OPENS_HOURS_BEFORE_DEPARTURE_DEFAULT = 48;



    public static String getCheckinUrl(Checkin checkin) {
        if (checkin == null) {
            return null;
        } else {
            // A non-empty mobile URL wins. Otherwise the web URL is returned even if it is null.
            if (StringUtils.isNotNullOrEmpty(checkin.getMobileUrl())) {
                return checkin.getMobileUrl();
            } else {
                return checkin.getWebUrl();
            }
        }
    }

}
