/*
 * Holds one int count for each of the 21 ProductType constants, plus a single check of whether any
 * count is non-zero. All counters start at 0, and the setters store values without checks.
 * hasProductsToShow is the only logic here; it sums every counter.
 */
package com.gartevik.network.model.common;

public class ProductStats {

    /**
     * Each counter defaults to 0 when unset, so a freshly created object reports no products.
     */
    private int numberOfAir;

    private int numberOfHotel;

    private int numberOfCar;

    private int numberOfTrain;

    private int numberOfTaxi;

    private int numberOfUrban;

    private int numberOfCruise;

    private int numberOfTransfer;

    private int numberOfMoveMisc;

    private int numberOfActivity;

    private int numberOfParking;

    private int numberOfMeeting;

    private int numberOfExcursion;

    private int numberOfShowAndEvent;

    private int numberOfVisa;

    private int numberOfInsurance;

    private int numberOfServiceMisc;

    private int numberOfSleepMisc;

    /**
     * Counts products of type ProductService; the field name is plural where the enum constant is
     * singular.
     */
    private int numberOfProductServices;

    private int numberOfLayover;

    /**
     * Matches ProductType.Reco, the product type that both LoungeReco and ParkingReco set whatever
     * their RecoType.
     */
    private int numberOfReco;

    public int getNumberOfAir() {
        return numberOfAir;
    }

    /**
     * Setters accept any int, including negatives, without validation; hasProductsToShow reads the
     * stored value as is.
     */
    public void setNumberOfAir(int numberOfAir) {
        this.numberOfAir = numberOfAir;
    }

    public int getNumberOfHotel() {
        return numberOfHotel;
    }

    public void setNumberOfHotel(int numberOfHotel) {
        this.numberOfHotel = numberOfHotel;
    }

    public int getNumberOfCar() {
        return numberOfCar;
    }

    public void setNumberOfCar(int numberOfCar) {
        this.numberOfCar = numberOfCar;
    }

    public int getNumberOfTrain() {
        return numberOfTrain;
    }

    public void setNumberOfTrain(int numberOfTrain) {
        this.numberOfTrain = numberOfTrain;
    }

    public int getNumberOfTaxi() {
        return numberOfTaxi;
    }

    public void setNumberOfTaxi(int numberOfTaxi) {
        this.numberOfTaxi = numberOfTaxi;
    }

    public int getNumberOfUrban() {
        return numberOfUrban;
    }

    public void setNumberOfUrban(int numberOfUrban) {
        this.numberOfUrban = numberOfUrban;
    }

    public int getNumberOfCruise() {
        return numberOfCruise;
    }

    public void setNumberOfCruise(int numberOfCruise) {
        this.numberOfCruise = numberOfCruise;
    }

    public int getNumberOfTransfer() {
        return numberOfTransfer;
    }

    public void setNumberOfTransfer(int numberOfTransfer) {
        this.numberOfTransfer = numberOfTransfer;
    }

    public int getNumberOfMoveMisc() {
        return numberOfMoveMisc;
    }

    public void setNumberOfMoveMisc(int numberOfMoveMisc) {
        this.numberOfMoveMisc = numberOfMoveMisc;
    }

    public int getNumberOfActivity() {
        return numberOfActivity;
    }

    public void setNumberOfActivity(int numberOfActivity) {
        this.numberOfActivity = numberOfActivity;
    }

    public int getNumberOfParking() {
        return numberOfParking;
    }

    public void setNumberOfParking(int numberOfParking) {
        this.numberOfParking = numberOfParking;
    }

    public int getNumberOfMeeting() {
        return numberOfMeeting;
    }

    public void setNumberOfMeeting(int numberOfMeeting) {
        this.numberOfMeeting = numberOfMeeting;
    }

    public int getNumberOfExcursion() {
        return numberOfExcursion;
    }

    public void setNumberOfExcursion(int numberOfExcursion) {
        this.numberOfExcursion = numberOfExcursion;
    }

    public int getNumberOfShowAndEvent() {
        return numberOfShowAndEvent;
    }

    public void setNumberOfShowAndEvent(int numberOfShowAndEvent) {
        this.numberOfShowAndEvent = numberOfShowAndEvent;
    }

    public int getNumberOfVisa() {
        return numberOfVisa;
    }

    public void setNumberOfVisa(int numberOfVisa) {
        this.numberOfVisa = numberOfVisa;
    }

    public int getNumberOfInsurance() {
        return numberOfInsurance;
    }

    public void setNumberOfInsurance(int numberOfInsurance) {
        this.numberOfInsurance = numberOfInsurance;
    }

    public int getNumberOfServiceMisc() {
        return numberOfServiceMisc;
    }

    public void setNumberOfServiceMisc(int numberOfServiceMisc) {
        this.numberOfServiceMisc = numberOfServiceMisc;
    }

    public int getNumberOfSleepMisc() {
        return numberOfSleepMisc;
    }

    public void setNumberOfSleepMisc(int numberOfSleepMisc) {
        this.numberOfSleepMisc = numberOfSleepMisc;
    }

    public int getNumberOfProductServices() {
        return numberOfProductServices;
    }

    public void setNumberOfProductServices(int numberOfProductServices) {
        this.numberOfProductServices = numberOfProductServices;
    }

    public int getNumberOfLayover() {
        return numberOfLayover;
    }

    public void setNumberOfLayover(int numberOfLayover) {
        this.numberOfLayover = numberOfLayover;
    }

    public int getNumberOfReco() {
        return numberOfReco;
    }

    public void setNumberOfReco(int numberOfReco) {
        this.numberOfReco = numberOfReco;
    }

    /**
     * Adds all 21 counters in int arithmetic and compares the total to zero, so the result is true
     * once any counter is positive while the rest are non-negative. A counter added to the class
     * must also be added to this sum, or products of that type will not make the result true.
     */
    public boolean hasProductsToShow() {
        // Example: numberOfAir 1 and numberOfHotel 2, with the rest 0, sum to 3, so the result is
        // true; all counters at zero sum to 0, so it is false. When every count is non-negative, a
        // zero sum means every counter is zero.
        return numberOfAir
                + numberOfHotel
                + numberOfCar
                + numberOfTrain
                + numberOfTaxi
                + numberOfUrban
                + numberOfCruise
                + numberOfTransfer
                + numberOfMoveMisc
                + numberOfActivity
                + numberOfParking
                + numberOfMeeting
                + numberOfExcursion
                + numberOfShowAndEvent
                + numberOfVisa
                + numberOfInsurance
                + numberOfServiceMisc
                + numberOfSleepMisc
                + numberOfProductServices
                + numberOfLayover
                + numberOfReco != 0;
    }

}
