/*
 * Shows one sticker pack's details with a grid preview of its stickers, and lets the user share
 * the pack or add it to WhatsApp. initData reads the pack id from the intent and registers a
 * presenter; initWidget sets up the grid and starts the download with that id. The presenter
 * answers through onLoadStickerDetailsSucceed, which fills the header, and onDownloadSucceed,
 * which picks the matching pack, records its identifier in BKConfig and fills the grid. Sharing
 * and adding act only once stickerPack is set.
 */
package bk.androidreader.ui.activity.whatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.ShareUtil;
import bk.androidreader.domain.whatsapp.AddStickerPackActivity;
import bk.androidreader.domain.whatsapp.BottomFadingRecyclerView;
import bk.androidreader.domain.whatsapp.StickerDetailsBean;
import bk.androidreader.domain.whatsapp.StickerPack;
import bk.androidreader.domain.whatsapp.StickerPackLoader;
import bk.androidreader.domain.whatsapp.StickerPreviewAdapter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.whatsapp.WhatsappStickerPresenterImpl;
import bk.androidreader.presenter.interfaces.whatsapp.IWhatsappStickerPresenter;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.debug.Log;
import com.bk.sdk.hkbk.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickerDetailsActivity extends AddStickerPackActivity implements IWhatsappStickerPresenter.View {


    @BindView(R.id.top_title_tv)
    TextView tv_title;

    @BindView(R.id.top_right_btn)
    Button tv_more;

    @BindView(R.id.iv_whatsapp_icon)
    ImageView iv_whatsapp_icon;

    @BindView(R.id.tv_sticker_title)
    TextView tv_sticker_title;

    @BindView(R.id.tv_sticker_size)
    TextView tv_sticker_size;

    @BindView(R.id.tv_sticker_details)
    TextView tv_sticker_details;

    @BindView(R.id.sticker_list)
    BottomFadingRecyclerView recyclerView;

    @BindView(R.id.divider)
    View  divider;

    @BindView(R.id.tv_sticker_item)
    TextView tv_sticker_item;

    /**
     * Gets this activity as its view and is registered with the base activity in initPresenter.
     */
    private IWhatsappStickerPresenter whatsappStickerPresenter;
    private String download_id;
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

    /**
     * Set in onDownloadSucceed; the share and add clicks check it for null first.
     */
    private StickerPack stickerPack;
    private StickerPreviewAdapter stickerPreviewAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Current span count: 0 until the first layout pass sets it to 4.
     */
    private int numColumns;
    /**
     * Details from the presenter; the resume screen view depends on it, and onDownloadSucceed
     * needs it to pick a pack.
     */
    private StickerDetailsBean.Data stickerDetailsBean;


    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // No screen view is sent on resume before details load; onLoadStickerDetailsSucceed sends
        // its own once they arrive.
        return stickerDetailsBean != null;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_sticker_details);

    }

    @Override
    public void initData() {
        super.initData();
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                download_id = bundle.getString("ID");
            }
        }
        // The presenter is created here, before initWidget, which starts the download through it.
        initPresenter();
    }

    private void initPresenter() {
        whatsappStickerPresenter = new WhatsappStickerPresenterImpl(activity,this);
        registerPresenter((LifecyclePresenter) whatsappStickerPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText(R.string.tv_whatsapp_title);
        initRecyclerView();
        // An empty or missing ID never reaches the presenter; only a toast is shown.
        if (!TextUtils.isEmpty(download_id)) {
            whatsappStickerPresenter.startDownloadSticker(download_id);
        } else {
            com.bk.sdk.hkbk.Toast.show("参数异常！");
        }
    }

    void initRecyclerView() {
        // Starts with one column; pageLayoutListener switches the grid to four once layout runs.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(pageLayoutListener);
        recyclerView.addOnScrollListener(dividerScrollListener);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.tv_sticker_item,R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;

            case R.id.top_right_btn:
                // Sharing needs the pack for the tray image uri and the details for the text.
                if(stickerPack != null && stickerDetailsBean != null) {
                    String title = getString(R.string.share_to_friend);
                    String content = stickerDetailsBean.getName()
                            + "\n"
                            + stickerDetailsBean.getDescription()
                            + "\n "
                            + title
                            + "\n網址："
                            + stickerDetailsBean.getSticker_share();
                    // Attaches the uri that StickerPackLoader returns for this pack's tray image.
                    Uri uri = StickerPackLoader.getStickerFolderUri( activity, stickerPack.getIdentifier(),stickerPack.getTrayImageFile());

                    ShareUtil.getInstance().shareToSystem( activity,title,content,uri);
                }




                break;
            case  R.id.tv_sticker_item:
                // Does nothing until a download has succeeded and set stickerPack.
                if(stickerPack != null) {
                    addStickerPackToWhatsApp(stickerPack.getIdentifier(), stickerPack.getName());
                }
                break;
        }
    }

    @Override
    public void onDownloadFailed(String message) {
        Log.e("StickerContentProvider-" +message );
        Toast.show(message);

    }

    @Override
    public void onDownloadSucceed(List<StickerPack> packages) {
        Log.e("StickerContentProvider-" + packages.size());
        // Only the first successful download builds the grid; later callbacks leave the screen as
        // it is.
        if (stickerPreviewAdapter == null) {
            // Takes the first pack whose identifier equals the one in the loaded details, so
            // onLoadStickerDetailsSucceed is expected to have run first.
            for (StickerPack stickerPack : packages) {
                if (stickerPack.getIdentifier().equals(stickerDetailsBean.getIdentifier())) {
                    this.stickerPack = stickerPack;
                    break;
                }
            }

            if (stickerPack == null) {
                return;
            }

            // The stored set is copied before the add, and written back only when the identifier
            // is new, so a repeat download causes no write.
            Set<String> stickerPacks = BKConfig.getWhatsAppItems();
            if(!stickerPacks.contains(stickerPack.getIdentifier())) {
                Set<String> tempSet = new HashSet<>(stickerPacks);
                tempSet.add(stickerPack.getIdentifier());

                BKConfig.putWhatsAppItems(tempSet);
            }

            stickerPreviewAdapter = new StickerPreviewAdapter(
                    activity,
                    getLayoutInflater(),
                    R.drawable.video_error_normal,
                    getResources().getDimensionPixelSize(R.dimen.y160),
                    getResources().getDimensionPixelSize(R.dimen.y10),
                    stickerPack);
            recyclerView.setAdapter(stickerPreviewAdapter);

            // The right header button appears only now, as a share icon with no text, because
            // sharing needs the pack.
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setText("");
            tv_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_share, 0);
        }
    }

    @Override
    public void onLoadStickerDetailsSucceed(StickerDetailsBean.Data bean) {
        // Stored before refreshUI, which reads it.
        this.stickerDetailsBean = bean;
        refreshUI();

        FirebaseManager.getInstance().sendScreenView("whatsapp_sticker_detail");
    }

    private void refreshUI() {
        // Any exception while filling the header is printed and not rethrown, so the screen stays
        // open.
        try {
            if (stickerDetailsBean != null) {
                Glide.with(activity)
                        .load(stickerDetailsBean.getTray_image_file())
                        .apply(new RequestOptions()
                                .error(R.drawable.login_icon))
                        .into(iv_whatsapp_icon);
                tv_sticker_title.setText(stickerDetailsBean.getName());
                tv_sticker_size.setText(stickerDetailsBean.getSize());
                tv_sticker_details.setText(stickerDetailsBean.getDescription());
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires on every layout pass; setNumColumns ignores repeats, so only the first pass changes
     * anything.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener pageLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            setNumColumns(4);
        }
    };

    private final RecyclerView.OnScrollListener dividerScrollListener = new RecyclerView.OnScrollListener() {

        void updateDivider(RecyclerView recyclerView) {
            // An offset above 0 means the list is scrolled away from its top: offset 0 hides the
            // divider, offset 12 shows it.
            boolean showDivider = recyclerView.computeVerticalScrollOffset() > 0;
            // divider is null after the bindings are cleared, so late scroll events are skipped.
            if (divider != null) {
                divider.setVisibility(showDivider? View.VISIBLE: View.INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateDivider(recyclerView);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateDivider(recyclerView);
        }
    };

    /**
     * Example: the first layout moves numColumns from 0 to 4, sets the span count and redraws the
     * adapter if it exists; later calls with 4 do nothing.
     */
    private void setNumColumns(int numColumns) {
        if (this.numColumns != numColumns) {
            layoutManager.setSpanCount(numColumns);
            this.numColumns = numColumns;
            if (stickerPreviewAdapter != null) {
                stickerPreviewAdapter.notifyDataSetChanged();
            }
        }
    }


}
