package app.pdf

import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes a PDF with one page per JPEG image, each page the image's size (72 px to the inch).
 */
class PdfImageEncoder {
    fun write(pageImages: List<File>, out: File) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // Records each object's byte offset before writing it and numbers objects from 1 in call
        // order; the xref table needs both.
        fun obj(body: ByteArray) {
            offsets += pdf.size()
            pdf.write("${offsets.size} 0 obj\n".toByteArray())
            pdf.write(body)
            pdf.write("\nendobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        // Objects 1 and 2 are the catalog and the page tree; each page then takes three.
        val kids = pageImages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
        obj("<< /Type /Pages /Kids [$kids] /Count ${pageImages.size} >>".toByteArray())
        pageImages.forEachIndexed { index, image ->
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(image.path, bounds)
            // Only the bounds are decoded here; one file that doesn't decode fails the whole
            // write.
            require(bounds.outWidth > 0) { "Not an image: ${image.name}" }
            val (width, height) = bounds.outWidth to bounds.outHeight
            // Pages are objects 3, 6, 9…; the image is the next number and the content stream the
            // one after, so the obj calls must stay in this order.
            val page = 3 + index * 3
            // Scales the unit image square to the page, e.g. a 1200 × 1600 JPEG fills a 1200 ×
            // 1600 point page.
            val content = "q $width 0 0 $height 0 0 cm /Im0 Do Q".toByteArray()
            obj(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] " +
                "/Resources << /XObject << /Im0 ${page + 1} 0 R >> >> /Contents ${page + 2} 0 R >>").toByteArray())
            val jpeg = image.readBytes()
            obj(("<< /Type /XObject /Subtype /Image /Width $width /Height $height /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n").toByteArray() +
                jpeg + "\nendstream".toByteArray())
            obj("<< /Length ${content.size} >>\nstream\n".toByteArray() + content + "\nendstream".toByteArray())
        }
        val xref = pdf.size()
        // Entry 0 is the free list head, so the table has one row more than there are objects.
        pdf.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        // Each row is exactly 20 bytes: a 10-digit offset, generation, flag and a two-byte line
        // end.
        offsets.forEach { pdf.write("%010d 00000 n \n".format(it).toByteArray()) }
        pdf.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        // The file is built in memory, so out is only written after every page has been read.
        out.writeBytes(pdf.toByteArray())
    }
}
