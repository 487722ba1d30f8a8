/*
 * Shows one page of memes in a RecyclerView and sends the tapped meme to the chat room.
 * newInstance stores the page's GifData list and page index as arguments, and onActivityCreated
 * reads them back, builds the adapter and fills it. Each bound row loads its animated drawable by
 * resource name. A tap sends a GifMessage through ChatRoomManager, at most once every three
 * seconds. The message is numbered by the meme's global position, and a GifMemeEvent carrying it
 * is posted on the default EventBus.
 */
package com.lk.superclub.meme;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.LibManager;
import com.lk.superclub.eventbus.GifMemeEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.GifMessage;
import com.lk.superclub.model.Member;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.lk.superclub.views.recyclerview.EmptyViewHolder;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MemeFragment extends Fragment {


    private RecyclerView vRecyclerView;

    private BaseRecyclerAdapter<GifData> mAdapter;

    private List<GifData> mData = new ArrayList<>();

    public MemeFragment() { }

    public static MemeFragment newInstance(ArrayList<GifData> data, int page) {
        MemeFragment f = new MemeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        args.putInt("page", page);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_gif, null);
        // The layout's root view must itself be a RecyclerView, or this cast throws.
        vRecyclerView = (RecyclerView) view;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, mData stays the empty list and page stays 0.
        if (getArguments() != null) {
            mData = getArguments().getParcelableArrayList("data");
            page = getArguments().getInt("page");
        }
        // initRecyclerView must run first because it creates the mAdapter that refresh uses.
        initRecyclerView();
        mAdapter.refresh(mData);
    }

    private void initRecyclerView() {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        vRecyclerView.setItemAnimator(itemAnimator);
        mAdapter = new EmptyRecyclerAdapter<GifData>(R.layout.item_gif_lk) {
            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, final GifData lp, final int position) {
                // Holders of type EmptyViewHolder are left unbound, with no content and no click
                // handler.
                if (holder instanceof EmptyViewHolder) {
                    return;
                }
                // Skipped once the fragment is detached, because getResources and getContext below
                // need an attached fragment.
                if (getActivity() == null || lp == null) {
                    return;
                }
                holder.text(R.id.gifText, lp.getName());

                Resources resources = getResources();
                // Resolves the drawable id from its name, such as "meme_gif_10"; getIdentifier
                // returns 0 when no drawable of that name exists.
                int emojiId = resources.getIdentifier(lp.getGifIdsName(), "drawable", getContext().getPackageName());

                ImageView img = (ImageView) holder.findViewById(R.id.gifImg);

                Glide.with(getContext()).asGif().load(emojiId).into(img);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sending is throttled to once every 3 seconds
                        if (System.currentTimeMillis() - lastTime > 3000) {
                            GifMessage msg = new GifMessage(130,  "", ChatRoomManager.instance(getContext()).getChannelData().getChannelId());
                            // Global 1-based meme number, e.g. page 0 row 9 gives 10 and page 1
                            // row 0 gives 13; pageNumber must equal the 12-item page size MemeView
                            // splits by.
                            int position1 = MemeFragment.this.page * pageNumber + position + 1;
                            int index = 0;
                            // Memes 10 to 12 carry a random variant index
                            switch (position1){
                                case 10:
                                    // nextInt(6) + 1 yields 1 to 6; case 11 yields 1 to 8, case 12
                                    // yields 1 to 2, and every other meme sends index 0.
                                    index = new Random().nextInt(6) + 1;
                                    break;
                                case 11:
                                    index = new Random().nextInt(8) + 1;
                                    break;
                                case 12:
                                    index = new Random().nextInt(2) + 1;
                                    break;
                                default:
                                    index = 0;
                            }


                            msg.setSeatEmotion(new GifMessage.SeatEmotion(position1,index));
                            ChatRoomManager.instance(getContext()).sendMessage(msg);
                            // The window restarts after each send; since lastTime starts at 0, the
                            // first tap always passes.
                            lastTime = System.currentTimeMillis();
                            // Member info is attached after sendMessage returns, so it is carried
                            // by the locally posted event.
                            msg.setUserInfo(new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE));
                            GifMemeEvent event = new GifMemeEvent();
                            event.setMessage(msg);
                            // The event type depends on LibManager.ROLE: 555 when it is 0,
                            // otherwise the same 130 used to build the message.
                            if (LibManager.ROLE == 0) {
                                event.setMessageType(555);
                            } else {
                                event.setMessageType(130);
                            }
                            EventBus.getDefault().post(event);
                        }
                    }
                });
            }
        };
        vRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Time of this fragment's last send in milliseconds, so each page throttles separately.
     */
    private long lastTime;

    private int page;

    /**
     * Memes per page, used to turn a row position into a global meme number.
     */
    private int pageNumber = 12;

}
