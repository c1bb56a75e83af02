/*
 * Holds one intro slide's heading, description and image resource id, set once in the constructor
 * and read by IntroPagerAdapter through its getters.
 */
package app.intro;

public class IntroPage {

    String heading;
    String description;
    int imageRes;

    public IntroPage(String heading , String description , int imageRes){
        this.heading = heading;
        this.description = description;
        this.imageRes = imageRes;
    }

    public String getDescription() {
        return description;
    }

    public int getImageRes(){
        return imageRes;
    }

    public String getHeading() {
        return heading;
    }
}
