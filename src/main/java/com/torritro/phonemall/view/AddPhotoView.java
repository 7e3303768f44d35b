/*
 * Shows a grid of photo thumbnails that the user can add to and delete from, or only browse. The
 * inner adapter owns the photo list and the maximum count. The outer view holds the display-mode
 * flag and the change listener, and the adapter reads both. In edit mode, a trailing add cell
 * appears until the maximum is reached, and a tap opens a multi-image gallery whose picked paths
 * are appended. In display mode, a tap opens a browser over the list instead. Each add and each
 * delete hands the adapter's live list to the listener.
 */
package com.torritro.phonemall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.utils.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddPhotoView extends MyGridView
{
    /**
     * When true, getCount drops the add cell, getView hides every delete button, and taps browse
     * the photos instead of opening the gallery.
     */
    private boolean mDisplayMode = false;
    private AddPhotoAdapter mAddPhotoAdapter;
    /**
     * Optional and null-checked before each call; it receives the adapter's own list, not a copy,
     * after each add and each delete.
     */
    private OnPhotosChangeListener mOnPhotosChangeListener;

    public interface OnPhotosChangeListener
    {
        void onPhotosChange(List<String> photos);
    }

    public void setOnPhotosChangeListener(OnPhotosChangeListener onPhotosChangeListener)
    {
        this.mOnPhotosChangeListener = onPhotosChangeListener;
    }

    public AddPhotoView(Context context)
    {
        super(context);
        init();
    }

    public AddPhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AddPhotoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the adapter and click handler exist before any setter runs;
     * the setters use mAddPhotoAdapter without a null check.
     */
    private void init()
    {
        mAddPhotoAdapter = new AddPhotoAdapter();
        setAdapter(mAddPhotoAdapter);
        setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (mDisplayMode)
                {
                    // Every index is mapped to the same tapped cell view, and that map goes to
                    // AppHelper together with the whole list and the tapped position.
                    SparseArray<View> viewSparseArray = new SparseArray<>();
                    for (int i = 0; i < ((AddPhotoAdapter) parent.getAdapter()).getPhotos().size(); i++)
                    {
                        viewSparseArray.put(i, view);
                    }
                    AppHelper.toBrowseAndDragoutViewpagerImageActivity(parent.getContext(), ((AddPhotoAdapter) parent.getAdapter()).getPhotos(), viewSparseArray, position);
                } else
                {
                    // In edit mode any tap, on a photo or on the add cell, opens the gallery.
                    // maxSize is the number of free slots: with the default maximum of 9 and 3
                    // photos held, at most 6 more can be picked.
                    RxGalleryFinal
                            .with(parent.getContext())
                            .image()
                            .multiple()
                            .maxSize(((AddPhotoAdapter) parent.getAdapter()).getMaxPhotoCount() - ((AddPhotoAdapter) parent.getAdapter()).getPhotos().size())
                            .imageLoader(ImageLoaderType.PICASSO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>()
                            {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception
                                {
                                    // The gallery result is reduced to original file paths and
                                    // appended through the outer addPhotos, which refreshes the
                                    // grid after the adapter tells the listener.
                                    List<String> photos = new ArrayList<String>();
                                    for (MediaBean mediaBean : imageMultipleResultEvent.getResult())
                                    {
                                        photos.add(mediaBean.getOriginalPath());
                                    }
                                    addPhotos(photos);
                                }
                            })
                            .openGallery();
                }
            }
        });
    }

    /**
     * The adapter must be notified because both the cell count and the delete-button visibility
     * read mDisplayMode at bind time.
     */
    public void setDisplayMode(boolean flag)
    {
        mDisplayMode = flag;
        mAddPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Only the cell count and the gallery limit read this value; photos already held are kept even
     * if they exceed the new maximum.
     */
    public void setMaxPhotoCount(int num)
    {
        mAddPhotoAdapter.setMaxPhotoCount(num);
        mAddPhotoAdapter.notifyDataSetChanged();
    }

    public void addPhotos(List<String> photos)
    {
        mAddPhotoAdapter.addPhotos(photos);
        mAddPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so changes made through it are not reported to the change
     * listener.
     */
    public List<String> getPhotos()
    {
        return mAddPhotoAdapter.getPhotos();
    }

    private class AddPhotoAdapter extends BaseAdapter
    {
        private List<String> mPhotos = new ArrayList<>();
        private SparseArray<ImageView> mPhotoViews = new SparseArray<>();
        /**
         * Default maximum number of photos.
         */
        private int mMaxPhotoCount = 9;

        private void setMaxPhotoCount(int num)
        {
            mMaxPhotoCount = num;
        }

        private void addPhotos(List<String> photos)
        {
            // Duplicates are kept, and no limit is applied here; additions through the gallery are
            // bounded only by its maxSize.
            mPhotos.addAll(photos);
            if (mOnPhotosChangeListener != null)
                mOnPhotosChangeListener.onPhotosChange(mPhotos);
        }

        private int getMaxPhotoCount()
        {
            return mMaxPhotoCount;
        }

        private List<String> getPhotos()
        {
            return mPhotos;
        }

        public AddPhotoAdapter()
        {
        }

        @Override
        public int getCount()
        {
            // In edit mode with a maximum of 9, 3 photos give 4 cells, the last being the add
            // cell. 9 photos give 9 cells and no add cell. Display mode gives one cell per photo.
            int count = 0;
            if (mDisplayMode)
            {
                count = mPhotos == null ? 0 : mPhotos.size();
            } else
            {
                if (mPhotos == null)
                    count = 1;
                else
                {
                    if (mPhotos.size() == mMaxPhotoCount)
                    {
                        count = mPhotos.size();
                    } else
                    {
                        count = mPhotos.size() + 1;
                    }
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position)
        {
            // A position past the list, which is the add cell, yields null.
            if (position < mPhotos.size())
                return mPhotos.get(position);
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // Cells are recycled, so each branch below must set both the image and the
                // delete-button visibility.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_item, parent, false);
            }

            ImageView iv_photo = convertView.findViewById(R.id.iv_photo);
            ImageButton btn_delete_photo = convertView.findViewById(R.id.btn_delete_photo);
            if (position < mPhotos.size())
            {
                String photo = mPhotos.get(position);
                // Strings starting with http are loaded by Glide as URLs; anything else is treated
                // as a local file path, such as the paths the gallery returns.
                if (photo.startsWith("http"))
                {
                    Glide.with(iv_photo).load(photo).into(iv_photo);
                } else
                {
                    Glide.with(iv_photo).load(new File(mPhotos.get(position))).into(iv_photo);
                }
                btn_delete_photo.setVisibility(View.VISIBLE);
            } else
            {
                // A position at or past the list size is the add cell, so it shows the add icon
                // and no delete button.
                Glide.with(iv_photo).load(R.mipmap.ic_add_image).into(iv_photo);
                btn_delete_photo.setVisibility(View.INVISIBLE);
            }
            mPhotoViews.put(position, iv_photo);
            if (mDisplayMode)
            {
                // This overrides the visibility set above, so no cell shows a delete button in
                // display mode.
                btn_delete_photo.setVisibility(View.INVISIBLE);
            } else
            {
                btn_delete_photo.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The position captured at bind time is used here; notifyDataSetChanged
                        // rebinds all cells, so later taps use the shifted positions.
                        mPhotos.remove(position);
                        if (mOnPhotosChangeListener != null)
                            mOnPhotosChangeListener.onPhotosChange(mPhotos);
                        notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }
    }
}
