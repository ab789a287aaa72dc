/*
 * Builds an about page on the about-page library's AbsAboutActivity. onCreateHeader fills the
 * icon, slogan and version, and onItemsCreated supplies an ordered list of section headers, a
 * description card, one contributor and the license entries. The options menu sends each item to
 * another screen, a store page, a share chooser, a web page or a parsed intent URI. Items that
 * build an intent break out of the switch to one shared startActivity call. A missing handler
 * anywhere in the try shows a toast, and any other exception is rethrown unchanged through
 * sneakyThrow.
 */
package com.selsalor.freepods.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drakeet.about.AbsAboutActivity;
import com.drakeet.about.Card;
import com.drakeet.about.Category;
import com.drakeet.about.Contributor;
import com.drakeet.about.License;
import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Toasts;

import java.util.List;

public final class AboutActivity extends AbsAboutActivity {

    @Override
    protected void onCreateHeader(@NonNull ImageView icon, @NonNull TextView slogan, @NonNull TextView version){
        icon.setImageResource(R.drawable.icon);
        slogan.setText(getString(R.string.slogan));
        // The version text is a fixed literal rather than read from the package, so it does not
        // follow the installed build's version.
        version.setText("v1.5.41");
    }

    @Override
    protected void onItemsCreated(@NonNull List<Object> items){
        // Items appear in the order they are added, so each Category header must be followed by
        // the entries of its own section.
        items.add(new Category("介 · 绍"));
        items.add(new Card(getString(R.string.desc)));
        items.add(new Category("开发者"));
        items.add(new Contributor(R.drawable.developer, "Example Developer", "开发 & 设计", "https://github.com/example-developer"));
        items.add(new Category("开源许可"));
        items.add(new License("RemixIcon", "Remix", "Apache Software License 2.0", "https://github.com/Remix-Design/remixicon"));
        items.add(new License("MultiType", "drakeet", "Apache Software License 2.0", "https://github.com/drakeet/MultiType"));
        items.add(new License("about-page", "drakeet", "Apache Software License 2.0", "https://github.com/drakeet/about-page"));
        items.add(new License("IndicatorSeekBar", "Warkiz", "Apache Software License 2.0", "https://github.com/warkiz/IndicatorSeekBar"));
        items.add(new License("material-dialogs", "Afollestad", "Apache Software License 2.0", "https://github.com/afollestad/material-dialogs"));
        items.add(new License("gson", "Google", "Apache Software License 2.0", "https://github.com/google/gson"));
        items.add(new License("okhttp", "Square", "Apache Software License 2.0", "https://github.com/square/okhttp"));
        items.add(new License("battery-meter-view", "eo", "Apache Software License 2.0", "https://github.com/eo/battery-meter-view"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // The about menu items are inflated first, and the value returned by super then decides
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            Intent intent;
            Uri content_url;
            // Cases that return either finish or start their own activity, while cases that break
            // leave intent set for the shared start below. The default case consumes unknown ids
            // by returning true, so super never sees them.
            switch (menuItem.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
                case R.id.menu_about_tutorial:
                    startActivity(new Intent(this, GuideActivity.class));
                    return true;
                case R.id.menu_about_update:
                    intent = new Intent(Intent.ACTION_VIEW);
                    Context applicationContext = getApplicationContext();
                    // Asking getPackageInfo for the app's own package only yields that same name
                    // back. It can throw the checked NameNotFoundException, which the generic
                    // catch rethrows.
                    intent.setData(Uri.parse("market://details?id=" + applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).packageName));
                    break;
                case R.id.menu_about_share:
                    String shareContent = "https://www.coolapk.com/apk/259029";
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(0x00080000);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    // The share intent is replaced by a chooser that wraps it, so the chooser
                    // titled by title_share is what actually gets started.
                    intent = Intent.createChooser(intent, getString(R.string.title_share));
                    break;
                case R.id.menu_about_website:
                    content_url = Uri.parse("http://website.example/");
                    // This call is inside the try, so a device with no handler for the web URI
                    // still reaches the toast catch with the generic error message.
                    startActivity(new Intent(Intent.ACTION_VIEW, content_url));
                    return true;
                case R.id.menu_about_author:
                    startActivity(new Intent(this, AuthorActivity.class));
                    return true;
                case R.id.menu_about_test:
                    String qrcode = "intent://platformapi/startapp?saId=10000007" +
                            "&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s" +
                            "%3Dweb-other&_t=1472443966571#Intent;" +
                            "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
                    String code = "YOUR_ALIPAY_QR_CODE";
                    // The code is substituted for the {urlCode} placeholder before parsing.
                    // URI_INTENT_SCHEME turns the intent: URI, including its package part, into an
                    // Intent, and any checked URISyntaxException goes to the rethrow.
                    intent = Intent.parseUri(qrcode.replace("{urlCode}", code), Intent.URI_INTENT_SCHEME);
                    break;
                default:
                    return true;
            }
            // If no activity can handle the intent, a toast says so.
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only the test item maps to the not-installed message, because its intent names a
            // single package; every other failure shows the generic error.
            Toasts.companion.showShortToast(getString(menuItem.getItemId() == R.id.menu_about_test ? R.string.non_install_alipay : R.string.error_occurred));
            return true;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e), so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }
}
