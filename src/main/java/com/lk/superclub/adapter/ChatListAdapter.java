/*
 * Shows a chat room's messages in a RecyclerView, reading them from the channel data that the
 * ChatRoomManager instance shares, so the list belongs to that object and not to the adapter. Each
 * row uses one layout that holds both a plain text line and a gift row. onBindViewHolder picks a
 * name colour and level badge from the sender's level and a badge from the role, then switches on
 * the message type. Chat text gets emoji images, gifts get an inline line or the gift row, and
 * notices are built as HTML whose image tags carry drawable ids that the image getter resolves.
 * fillterMessage edits the shared list in place and refreshes the whole view.
 */
package com.lk.superclub.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lk.superclub.emoji.EmojiManager;
import com.lk.superclub.emoji.MoonUtils;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Message;
import com.lk.superclub.model.RedPackage;
import com.lk.superclub.model.Seat;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.ScreenUtils;
import com.lk.superclub.utils.SpannableStringUtils;
import com.supperclub.lib_chatroom.R;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder>  {
    private Context mContext;
    private LayoutInflater mInflater;
    private ChannelData mChannelData;
    private OnItemClickListener mListener;

    //本地的16个等级图标
    private int[] levelImgs = new int[]{R.drawable.lv1, R.drawable.lv2, R.drawable.lv3, R.drawable.lv4,
            R.drawable.lv5, R.drawable.lv6, R.drawable.lv7, R.drawable.lv8, R.drawable.lv9, R.drawable.lv10,
            R.drawable.lv11, R.drawable.lv12, R.drawable.lv13, R.drawable.lv14, R.drawable.lv15, R.drawable.lv16};

    //按等级区分的用户名称颜色
    private String [] nameColor;

    public ChatListAdapter(Context context){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Cached once, so later changes to the message list must come through this same object for
        // the counts and positions to match.
        mChannelData = ChatRoomManager.instance(context).getChannelData();

        nameColor = mContext.getResources().getStringArray(R.array.name_level_color);

    }


    @Override
    public ChatListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chat_msg_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns zero rather than failing when the manager has no channel data.
        if(mChannelData==null) return 0;
        return mChannelData.getMessageList().size();
    }


    @Override
    public void onBindViewHolder(ChatListAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and forwards to the two-argument
        // onBindViewHolder, so partial updates rebind the full row.
        super.onBindViewHolder(holder, position, payloads);

    }

    //移除类型为100和104的消息
    public void fillterMessage(){
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<Message> it = mChannelData.getMessageList().iterator();
        while(it.hasNext()){
            Message message = it.next();
            if(message.getMessageType() == 100 || message.getMessageType() == 104 ){
                it.remove();
            }
        }

        // A full refresh is needed because each removal shifts the positions of all later rows.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Returns early when the bound position is past the end of the list, which can happen if
        // the list shrinks before the view catches up.
        if(position >= mChannelData.getMessageList().size()) return;


        Message message = mChannelData.getMessageList().get(position);
        String senderId = message.getSendId();
        Member userInfo;

        //默认使用第一级的颜色与图标
        String nameLevelColor = nameColor[(0)];
        int levelImg = levelImgs[(0)];
        if(message.getUserInfo() != null)
        {
            // Levels outside 1..16 fall back to the first entry; for example level 7 gives index
            // 6, while level 0 or 20 gives index 0.
            nameLevelColor = nameColor[(message.getUserInfo().getLevel()>0 && message.getUserInfo().getLevel() <=16) ? message.getUserInfo().getLevel() -1 : 0];
            levelImg = levelImgs[(message.getUserInfo().getLevel()>0 && message.getUserInfo().getLevel() <=16) ? message.getUserInfo().getLevel() -1 : 0];
        }

        // Stays -1 when there is no user info or the role is neither 0 nor 1, and in that case no
        // role badge is drawn.
        int iconType = -1;

        //用户信息不为空时，根据职位选择图标
        if(message.getUserInfo() != null)
        {
            int role = Integer.valueOf(message.getUserInfo().getRole());
            switch (role){
                case 0:
                    iconType = R.drawable.icon_master;
                    break;
                case 1:
                    iconType =  R.drawable.icon_manager;
                    break;
            }

        }

        // Holders are reused, and the gift branch hides tv_msg and shows ll_gift, so every bind
        // first restores the plain-text state and clears the old text.
        holder.tv_msg.setVisibility(View.VISIBLE);
        holder.ll_gift.setVisibility(View.GONE);
        holder.tv_msg.setText("");

        switch (message.getMessageType()){
            //聊天消息
            case 1:
                userInfo = message.getUserInfo();
                SpannableStringUtils.Builder builder  = SpannableStringUtils.getBuilder("");
                if(iconType!=-1){
                    // Spaces around each badge give setResourceId a character to draw the image
                    // over and leave a gap before the next part.
                    builder.append(" ").setResourceId(iconType).append("  ");
                }
                builder.append(" ").setResourceId(levelImg).append("  ")
                        .append((userInfo!=null ? userInfo.getName() + ": " : senderId + ": ")).setForegroundColor(Color.parseColor(nameLevelColor));
                SpannableString spannableString = replace(message.getContent());
                builder.append(spannableString);
                holder.tv_msg.setText(builder.create());
                break;

            //礼物消息
            case 3:
                final GiftModel giftModel= message.getGiftModel();
                // Either return leaves the row empty, since the text was already cleared above.
                if(giftModel == null) return;
                if(giftModel.getGiftItem() == null) return;

                 // A gift tagged "1" is drawn as one inline text line. Any other gift switches to
                 // the gift row, which adds the gift image and an enlarged count.
                 if("1".equals(giftModel.getGiftItem().getTag()))
                 {
                     SpannableStringUtils.Builder builder11  = SpannableStringUtils.getBuilder("");

                     builder11.append(" ").setResourceId(levelImg).append("  ")
                             .append((giftModel.getUserInfo()!=null ? giftModel.getUserInfo().getName() : "")).setForegroundColor(Color.parseColor(nameLevelColor));
                     builder11.append(" 撩了一下 ");
                     builder11.append(getGiftString(giftModel)).setForegroundColor(Color.parseColor("#999999"));
                     holder.tv_msg.setText(builder11.create());

                 }else{

                     holder.tv_msg.setVisibility(View.GONE);
                     holder.ll_gift.setVisibility(View.VISIBLE);

                     SpannableStringUtils.Builder builder2 = SpannableStringUtils.getBuilder("").setContext(mContext);
                     if(iconType != -1){
                         builder2.append(" ").setResourceId(iconType).append("  ");
                     }
                     builder2.append(" ").setResourceId(levelImg).append("  ")
                             .append((giftModel.getUserInfo()!=null ? giftModel.getUserInfo().getName() : "")).setForegroundColor(Color.parseColor(nameLevelColor));
                     builder2.append(" 送给 ").append(getGiftString(giftModel)).setForegroundColor(Color.parseColor("#999999")).append(giftModel.getGiftItem().getName()).setForegroundColor(Color.parseColor("#FF945E"));
                     holder.tv_text.setText(builder2.create());
                     // Builds a label such as "x10" for a total of 10, with the number drawn 1.4
                     // times larger.
                     SpannableStringUtils.Builder builder3  = SpannableStringUtils.getBuilder("x").setContext(mContext).append("" + giftModel.getGiftTotalNum()).setProportion(1.4f);
                     holder.tv_num.setText(builder3.create());
                     Glide.with(mContext).load(giftModel.getGiftItem().getImage()).into(holder.iv_gift);
                 }
                break;

            //公告
            case 106: case 1006:
                // The img src is the drawable's integer id as text, which getImageGetter parses
                // back into a resource.
                String content3 = "<img src='"+ R.drawable.icon_attention+"'/>" + "<font color='#FF9800'>" + "公告：" + "</font>" + getContentString(message.getContent());
                holder.tv_msg.setText(Html.fromHtml(content3,getImageGetter(),null));
                break;

            //语音房间管理规范
            case 99:
                String agreement = SPUtils.getInstance().getUserInfo().getUserAgreement();
                String agreementHtml = "<font color='#FF9800'>" + "<a href=\"details://?url="+agreement+"\">语音房间管理规范</a>" + "</font>";
                String content = "官方倡导绿色健康交友，" + "并24小时对语音房间进行巡查。如发现低俗，谩骂等违规行为，官方将进行封号处理。" + "请遵循：" + agreementHtml;
                String agreementContent = String.format("%s", "<img src='"+ R.drawable.icon_attention+"'/>" + "<font color='#FF9800'>" +"系统："+"</font>" + content);
                // A link movement method is required for the anchor in this notice to respond to
                // taps.
                holder.tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
                holder.tv_msg.setText(Html.fromHtml(agreementContent,getImageGetter(),null));
                break;

            //红包雨开始
            case 110:
                final RedPackage redPackage = message.getRedPackage();
                if (redPackage != null) {
                    // The sender name is HTML-escaped before it goes into the markup, so
                    // characters such as < in a name show as text.
                    String packageContent = String.format("<font color='#999999'>%s</font>发起了<font color='#FF9800'>%d钻石</font>红包雨，大家快抢呀", htmlEncode(redPackage.getUserName()), redPackage.getCoin());
                    holder.tv_msg.setText(Html.fromHtml(packageContent));
                }
                break;

            //红包雨结果
            case 111:
                // Returns an empty string when the message carries no red packet, which leaves the
                // row blank.
                String msgContent = getRedPackageString(message.getRedPackage());
                holder.tv_msg.setText(Html.fromHtml(msgContent));
                break;

            //系统消息
            case 105: case 107: case 108: case 109:
            case 112: case 113: case 114: case 115: case 116:
            case 119: case 120: case 121:
                // All of these types share one notice layout: an icon, a "系统：" label and the text
                // taken from the JSON content field.
                String content2 = "<img src='"+ R.drawable.icon_attention+"'/>" + "<font color='#FF9800'>" +"系统："+"</font>" + getContentString(message.getContent());
                holder.tv_msg.setText(Html.fromHtml(content2,getImageGetter(),null));
                break;

            //开启音乐
            case 128:
                String content3_1 = String.format("<img src='"+ R.drawable.icon_attention+"'/>" + "<font color='#FF9800'>" +"系统："+"</font>" + mContext.getString(R.string.musicOn));
                holder.tv_msg.setText(Html.fromHtml(content3_1,getImageGetter(),null));
                break;

            //关闭音乐
            case 129:
                String content3_2 = String.format("<img src='"+ R.drawable.icon_attention+"'/>" + "<font color='#FF9800'>" +"系统："+"</font>" + mContext.getString(R.string.musicOff));
                holder.tv_msg.setText(Html.fromHtml(content3_2,getImageGetter(),null));
                break;

            //清除聊天记录
            case 104:
                // Only logs the message; fillterMessage removes this type from the list.
                Log.i("Tag","收到清除聊天记录的消息：Content-》" + message.getContent());
                break;
        }
    }


    /**
     * Builds a getter that reads each image source as a drawable resource id and sizes it to a
     * 16dp square. It returns null, so no image is drawn, when the source is not a number or no
     * such resource exists.
     */
    private Html.ImageGetter getImageGetter() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source){
                Drawable drawable;
                try {
                    int id = Integer.parseInt(source);
                    drawable = mContext.getResources().getDrawable(id);
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    return null;
                }
                if (drawable == null) return null;
                drawable.setBounds(0, 0,ScreenUtils.dp2px(mContext,16),ScreenUtils.dp2px(mContext,16));
                return drawable;
            }

        };


        return imageGetter;
    }

    /**
     * Scans the text with the emoji pattern and puts an ImageSpan over each match for which
     * MoonUtils returns a drawable at 0.4 scale. Matches without a drawable stay as plain text.
     */
    private SpannableString replace(String content){
        SpannableString spannableString = new SpannableString(content);

        Matcher matcher =  EmojiManager.getPattern().matcher(content);

        while (matcher.find()){
            int start = matcher.start();
            int end = matcher.end();

            String key = content.substring(start, end);
            Drawable drawable = MoonUtils.getEmotDrawable(mContext, key, 0.4f);
            if(drawable!=null){
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        return spannableString;
    }

    private String getRedPackageString(RedPackage rp){
        if(rp == null) return "";
        StringBuilder text = new StringBuilder();

        // The header names the sender and is followed by one line per winner.
        text.append(String.format("在<font color='#999999'>%s</font>发起的红包雨中，他们是手速与运气的结合(top5):<br>", htmlEncode(rp.getUserName())));


        List<RedPackage.UserListBean> userList = rp.getUserList();
        if(userList!=null && userList.size() > 0){
            int count = userList.size();
            for (int i = 0; i < count; i++) {
                text.append(String.format("恭喜<font color='#999999'>%s</font>抢到了<font color='#FF9800'>%d钻石</font>", htmlEncode(userList.get(i).getNickname()), userList.get(i).getCoin()));

                // Breaks after the fifth winner, before any <br> is added, so there are at most
                // five lines. For three winners, <br> follows only the first two, so the text
                // never ends with a break.
                if (i == 4) break;

                if (userList.size() -1 > i) text.append("<br>");
            }
        }

        return text.toString();
    }


    private String htmlEncode(String text){
        // Passes null through unchanged and escapes HTML special characters in any other text.
        return text == null ? null : TextUtils.htmlEncode(text);
    }


    /**
     * Send type 2 gives the label for everyone on the mic seats and type 3 the label for everyone
     * in the room. Any other type uses the receiver's name, and a null model or missing receiver
     * gives "unkonw".
     */
    private String getGiftString(GiftModel giftModel){
        if(giftModel==null) return "unkonw";

        int sendAllType = giftModel.getSendType();
        String name = "unkonw";
        if(sendAllType == 2){
            name = "麦上全员";
        }else if(sendAllType == 3){
            name = "房间全员";
        }else{
            GiftModel.ReceiverBean receiverBean = giftModel.getReceiver();
            if(receiverBean !=null){
                name = receiverBean.getName();
            }
        }

        return name;
    }


    /**
     * Notice content is a JSON object, and only its "content" field is shown. Empty input,
     * malformed JSON or a missing key all yield an empty string, because getString throws
     * JSONException when the key is absent.
     */
    private String getContentString(String extContent){
        String content = "";
        if(TextUtils.isEmpty(extContent))return content;
        try {
            JSONObject jsonObject = new JSONObject(extContent);
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Both tv_msg and the gift views ll_gift, tv_text, iv_gift and tv_num come from one layout,
     * and onBindViewHolder shows one group or the other.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        TextView tv_msg;
        LinearLayout ll_gift;

        TextView tv_text;
        ImageView iv_gift;
        TextView tv_num;

        ViewHolder(View itemView){
            super(itemView);

            view = itemView;
            tv_msg = itemView.findViewById(R.id.tv_msg);
            ll_gift = itemView.findViewById(R.id.ll_gift);

            tv_text = itemView.findViewById(R.id.tv_text);
            iv_gift = itemView.findViewById(R.id.iv_gift);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, Seat seat);
    }

}
