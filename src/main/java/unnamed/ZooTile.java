package unnamed;

// One building slot of the zoo: its pictures, its name and its place on the isometric map.
public final class ZooTile {
	// Picture on the zoo map and picture in the shop (image-table ids).
	public short imageIndex;
	public short itemId;
	public short textId;
	// 2 centres the shop picture; otherwise it stands on the bottom edge.
	public int shape;
	public int layer, col, row;
	// 0 locked, 1 available, 2 built.
	public byte state;

	public ZooTile(short imageIndex, short itemId, short textId, int shape, int layer, int col, int row, int unused) {
		this.imageIndex = imageIndex;
		this.itemId = itemId;
		this.textId = textId;
		this.shape = shape;
		this.layer = layer;
		this.col = col;
		this.row = row;
	}
}
