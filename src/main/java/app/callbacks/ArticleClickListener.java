package app.callbacks;

import android.view.View;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.market.band.EditorialArticleBand;

/** A (target, argument, holder, kind) click dispatcher; kinds 8 and 3 open an editorial card's article, from its picture or its action button. */
public final class ArticleClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final Object holder;
    public final int kind;

    public ArticleClickListener(Object target, Object argument, Object holder, int kind) {
        this.target = target;
        this.argument = argument;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8 || kind == 3) {
            ((EditorialArticleBand) target).openArticle((MerchandizingCampaign) argument,
                    ((EditorialArticleBand.EditorialArticleViewHolder) holder).topImage);
        }
    }
}
