/*
 * Holds street, city, state and country strings in public mutable fields, each taken from the
 * matching constructor argument.
 */
package app.models;

public class AddressHolder {
  public String street;
  public String city;
  public String state;
  public String country;

  public AddressHolder(String street, String city, String extra, String state, String country, String postalCode) {
    this.street = street;
    this.city = city;
    this.state = state;
    this.country = country;
  }
}
