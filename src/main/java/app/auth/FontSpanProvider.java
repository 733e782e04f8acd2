/*
 * Renders HTML small tags in Markwon output with a custom typeface span, using the regular font
 * resource and the small text size dimension.
 */
package app.auth;

import android.content.Context;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.Collection;
import java.util.Collections;

import app.fonts.FontLoader;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

public class FontSpanProvider extends SimpleTagHandler {

  public Context context;

  public FontSpanProvider(Context context) {
    this.context = context;
  }

  @Override
  public Collection<String> supportedTags() {
    return Collections.singleton("small");
  }

  @Override
  public Object getSpans(MarkwonConfiguration annotation, RenderProps props, HtmlTag style) {
    if ("small".equals(style.name())) {
      return new SpannableTextView.CustomTypefaceSpan(FontLoader.load(context, R.font.graphik_regular), context.getResources().getDimension(R.dimen.small_text_size));
    }
    // Only reached for tags other than small, which supportedTags doesn't register; null means no
    // span is applied.
    return null;
  }
}
