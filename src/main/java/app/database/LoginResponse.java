package app.database;

import com.belnono.app.models.Company;
import com.belnono.app.models.Countries;
import com.belnono.app.models.Customer;
import com.belnono.app.models.EmiratesStatesProvinces;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.RedeemPoints;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.models.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the server returns for a good login: the session token, the signed-in user, the customer
 * behind it, the companies the user works for and the customer's reward points (if any), and the
 * reference data the screens read from the store: languages with their labels, countries and
 * their emirates/states.
 */
public class LoginResponse {

    /**
     * A field missing from the JSON stays null, so every getter here, lists included, can return
     * null rather than empty.
     */
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    /**
     * Stored by RealmRepository.saveCompanies, which replaces all stored companies.
     */
    @Expose
    @SerializedName("companies")
    private List<Company> companies;

    /**
     * Null when the signed-in user has no customer points.
     */
    @Expose
    @SerializedName("redeem_points")
    private RedeemPoints redeemPoints;

    /**
     * These four are stored together by RealmRepository.saveReferenceData, which deletes the
     * stored ones first.
     */
    @Expose
    @SerializedName("languages")
    private List<SourceLanguage> languages;

    @Expose
    @SerializedName("language_labels")
    private List<LanguageLabels> languageLabels;

    @Expose
    @SerializedName("countries")
    private List<Countries> countries;

    @Expose
    @SerializedName("emirates")
    private List<EmiratesStatesProvinces> emirates;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public Customer getCustomer() {
        return customer;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public RedeemPoints getRedeemPoints() {
        return redeemPoints;
    }

    public List<SourceLanguage> getLanguages() {
        return languages;
    }

    public List<LanguageLabels> getLanguageLabels() {
        return languageLabels;
    }

    public List<Countries> getCountries() {
        return countries;
    }

    public List<EmiratesStatesProvinces> getEmirates() {
        return emirates;
    }
}
