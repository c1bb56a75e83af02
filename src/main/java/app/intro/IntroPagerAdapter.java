/*
 * Feeds a list of IntroPage slides to a ViewPager. For each requested position, instantiateItem
 * inflates intro_screen, fills its image and two texts from the matching IntroPage, adds the view
 * to the container and returns that same view as the page key. destroyItem removes the view again,
 * and isViewFromObject matches views to keys by identity.
 */
package app.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import org.lanrano.updatemkavach.R;

public class IntroPagerAdapter extends PagerAdapter {

    Context context;
    List<IntroPage> pages;

    public IntroPagerAdapter(Context context , List<IntroPage> pages){
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container that addView attaches it to below.
        View view = inflater.inflate(R.layout.intro_screen, null);
        ImageView pageImage = view.findViewById(R.id.introImage);
        TextView pageHeading = view.findViewById(R.id.introHeading);
        TextView pageDescription = view.findViewById(R.id.introDescription);

        IntroPage page = pages.get(position);

        pageImage.setImageResource(page.getImageRes());
        pageHeading.setText(page.getHeading());
        pageDescription.setText(page.getDescription());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
