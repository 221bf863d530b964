/*
 * Records finger positions as world points in three parallel arrays, ordered oldest to newest. act
 * trims expired points from the front, and draw turns each pair of neighbouring points into one
 * textured quad, sending them all in a single batch call. bind must supply a camera first: until
 * then addPoint ignores input and draw returns early.
 */
package com.ralrino.gdx.knife;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.ralrino.gdx.tools.U;

/**
 * 刀光: 记录手指划过的路径 (最多 U.KNIFE_LENGTH 个点), 画成一条由新到旧逐渐变细的带纹理的带子.
 * <p>
 * 输入是屏幕坐标 (左上角为原点, 窗口像素), 用绑定的相机换算成世界坐标; 画的时候也用这个相机.
 * 每个点只存活 POINT_LIFE 秒, 所以手指停下或抬起后刀光会缩短, 变细, 变淡直到消失.
 * 切水果由各界面自己判断, 这里只负责显示.
 */
public class SwipeKnifeLight {

	/** 点的存活时间 (秒) */
	private static final float POINT_LIFE = 0.2f;
	/** 最新点处刀光的半宽 (世界坐标) */
	private static final float HALF_WIDTH = 10f;
	/** 与上一个点距离小于这个值的点不记录, 避免法线抖动 */
	private static final float MIN_DISTANCE = 3f;

	/**
	 * The same camera unprojects touch input and supplies the projection used to draw, so the
	 * points and the drawing share one coordinate space.
	 */
	private Camera camera;
	private Texture texture;

	// 路径点, 下标 0 最旧
	private final float[] pointX = new float[U.KNIFE_LENGTH];
	private final float[] pointY = new float[U.KNIFE_LENGTH];
	private final long[] pointTime = new long[U.KNIFE_LENGTH];
	/**
	 * The number of valid points. Array entries at index count or higher are stale.
	 */
	private int count;
	/**
	 * -1 means no finger owns the trail; otherwise this is the only pointer whose drags are
	 * recorded.
	 */
	private int activePointer = -1;

	/**
	 * Each quad has 4 vertices of 5 floats (x, y, packed color, u, v), so 20 floats per quad, with
	 * at most KNIFE_LENGTH - 1 quads.
	 */
	private final float[] vertices = new float[(U.KNIFE_LENGTH - 1) * 20];
	private final Vector3 tmp = new Vector3();
	private final Vector2 normal1 = new Vector2(), normal2 = new Vector2();
	private final Matrix4 oldProjection = new Matrix4();
	private final Color color = new Color();

	private final InputProcessor swipe = new InputAdapter() {
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// 新按下的手指接管刀光
			activePointer = pointer;
			// Clears the old path so a new touch does not join onto the previous stroke.
			count = 0;
			addPoint(screenX, screenY);
			// Returns false to leave the event unhandled, so processors after this one still
			// receive it.
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			// 换刀时新刀没收到 touchDown, 拖动也开始记录
			if (activePointer == -1) activePointer = pointer;
			// Drags from other fingers are ignored while one finger owns the trail.
			if (activePointer != pointer) return false;
			addPoint(screenX, screenY);
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			// Lifting only releases ownership. The points stay and fade out through act.
			if (activePointer == pointer) activePointer = -1;
			return false;
		}
	};

	SwipeKnifeLight() {
	}

	/** 由 SwipeKnifeManager 调用: 绑定相机和刀光纹理; 换了相机就清掉旧路径 */
	void bind(Camera camera, Texture texture) {
		// Stored points are in the old camera's world coordinates, so they are dropped whenever
		// the camera changes.
		if (this.camera != camera) {
			count = 0;
			activePointer = -1;
		}
		this.camera = camera;
		this.texture = texture;
	}

	public InputProcessor getSwipe() {
		return swipe;
	}

	/** 去掉过期的点 */
	public void act(float delta) {
		long now = TimeUtils.nanoTime();
		int expired = 0;
		// Points are in time order, so expired points form a prefix and the loop stops at the
		// first one still alive.
		while (expired < count && age(expired, now) >= POINT_LIFE) {
			expired++;
		}
		if (expired > 0) {
			removeOldest(expired);
		}
	}

	/** 在 batch.end() 之后调用: 自己 begin/end, 用绑定相机的投影, 结束后恢复 batch 的投影 */
	public void draw(Batch batch, float parentAlpha) {
		// At least two points are needed to make a segment.
		if (count < 2 || texture == null || camera == null) return;
		long now = TimeUtils.nanoTime();
		int n = 0;
		for (int i = 0; i < count - 1; i++) {
			n = quad(n, i, now, parentAlpha);
		}
		// No vertices were written because every quad had zero width.
		if (n == 0) return;
		// Keeps the caller's begin/end state, so this works whether or not the batch is already
		// drawing.
		boolean drawing = batch.isDrawing();
		oldProjection.set(batch.getProjectionMatrix());
		batch.setProjectionMatrix(camera.combined);
		if (!drawing) batch.begin();
		// n counts floats, not vertices.
		batch.draw(texture, vertices, 0, n);
		if (!drawing) batch.end();
		batch.setProjectionMatrix(oldProjection);
	}

	private void addPoint(int screenX, int screenY) {
		if (camera == null) return;
		camera.unproject(tmp.set(screenX, screenY, 0));
		if (count > 0) {
			float dx = tmp.x - pointX[count - 1], dy = tmp.y - pointY[count - 1];
			// Squared distances avoid a square root. With MIN_DISTANCE 3 the limit is 9, so a move
			// of dx=2, dy=2 (8) is dropped.
			if (dx * dx + dy * dy < MIN_DISTANCE * MIN_DISTANCE) return;
		}
		// When the arrays are full, the oldest point is dropped so the newest KNIFE_LENGTH points
		// are kept.
		if (count == pointX.length) removeOldest(1);
		pointX[count] = tmp.x;
		pointY[count] = tmp.y;
		pointTime[count] = TimeUtils.nanoTime();
		count++;
	}

	private void removeOldest(int num) {
		// Shifts the remaining points down to index 0. Callers pass num no larger than count.
		count -= num;
		System.arraycopy(pointX, num, pointX, 0, count);
		System.arraycopy(pointY, num, pointY, 0, count);
		System.arraycopy(pointTime, num, pointTime, 0, count);
	}

	private float age(int i, long now) {
		// Converts nanoseconds to seconds.
		return (now - pointTime[i]) / 1000000000f;
	}

	/** 半宽: 越旧越细 (尾部为 0), 并随点的存活时间缩小 */
	private float halfWidth(int i, long now) {
		float life = Math.max(0, 1 - age(i, now) / POINT_LIFE);
		// Example: count 5, i 2, age 0.05 s gives 10 * 2 / 4 * (1 - 0.25) = 3.75. draw guarantees
		// count - 1 is at least 1.
		return HALF_WIDTH * i / (count - 1) * life;
	}

	/** 点 i 和 i+1 之间的四边形, 写入 vertices[n..], 返回新的 n */
	private int quad(int n, int i, long now, float parentAlpha) {
		float w1 = halfWidth(i, now), w2 = halfWidth(i + 1, now);
		// An older point is both lower in index and older in age, so w1 is at most w2. When w2 is
		// zero, the whole quad has no width.
		if (w2 <= 0) return n;
		// 两端的法线用相邻点的方向算, 使相邻四边形接缝对齐
		normal(i, normal1);
		normal(i + 1, normal2);
		float nx1 = normal1.x * w1, ny1 = normal1.y * w1, nx2 = normal2.x * w2, ny2 = normal2.y * w2;
		// u runs from 0 at the tail to 1 at the newest point. v is 0 on one edge and 1 on the
		// other.
		float u1 = (float) i / (count - 1), u2 = (float) (i + 1) / (count - 1);
		// Example: w2 = 3.5 gives min(1, 0.35 + 0.3) = 0.65. Thin segments still keep some
		// opacity.
		float alpha = Math.min(1, w2 / HALF_WIDTH + 0.3f) * parentAlpha;
		float c = color.set(1, 1, 1, alpha).toFloatBits();
		float x1 = pointX[i], y1 = pointY[i], x2 = pointX[i + 1], y2 = pointY[i + 1];
		// The corners go around the quad: the +normal side at both ends, then the -normal side
		// back.
		n = vertex(n, x1 + nx1, y1 + ny1, c, u1, 0);
		n = vertex(n, x2 + nx2, y2 + ny2, c, u2, 0);
		n = vertex(n, x2 - nx2, y2 - ny2, c, u2, 1);
		n = vertex(n, x1 - nx1, y1 - ny1, c, u1, 1);
		return n;
	}

	private int vertex(int n, float x, float y, float c, float u, float v) {
		vertices[n++] = x;
		vertices[n++] = y;
		vertices[n++] = c;
		vertices[n++] = u;
		vertices[n++] = v;
		return n;
	}

	/** 点 i 处路径的单位法线, 方向取相邻两点 */
	private void normal(int i, Vector2 out) {
		// The end points use a one-sided direction. Inner points use the direction between their
		// two neighbours.
		int a = Math.max(i - 1, 0), b = Math.min(i + 1, count - 1);
		// (-dy, dx) is the direction turned 90 degrees.
		out.set(pointY[a] - pointY[b], pointX[b] - pointX[a]).nor();
	}
}
